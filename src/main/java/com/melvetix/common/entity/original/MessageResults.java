/*
 * A message record in which isRead is an int code and isOpened is a separate boolean.
 */
package com.melvetix.common.entity.original;

public class MessageResults {
    public String createTime;
    public boolean isOpened;
    public int isRead;
    public String msgContent;
    public int msgId;
    public String msgTitle;
    public int msgType;
    public String targetParam;
    public String targetUrl;
}
