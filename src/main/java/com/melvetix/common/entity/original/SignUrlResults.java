/*
 * Plain holder for a short URL and a full URL, with no behaviour.
 */
package com.melvetix.common.entity.original;

public class SignUrlResults {

    public String shortUrl;
    public String url;
}
