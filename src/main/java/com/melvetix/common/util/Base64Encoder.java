/*
 * Turns a byte array into Base64 text using the 64-character alphabet and = padding. Whole
 * three-byte groups are converted first, then a one- or two-byte tail, and a space is written
 * after every 15 full groups.
 */
package com.melvetix.common.util;

// Base64 编码工具类
public class Base64Encoder {
	   private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
	 
	   
	   
	   //字节长度补足3的整数倍
	   public static String  encode(byte[] data) {
	       int start = 0;
	       //获取长度
	       int len = data.length;
	       // This is only a starting capacity; the buffer grows as needed.
	       StringBuffer buf = new StringBuffer(data.length * 3 / 2);
	       // 最后一个完整三字节组的起始位置
	       int end = len - 3;
	       int i = start;//先转换完整的三字节组
	       int n = 0;
	     //按照先连续转换，空格分隔的方式进行转换，每转换15组插入一个空格
	       while (i <= end) {
	           // 把三个字节拼成一个24位整数
	           int d = ((data[i] & 0x0ff) << 16) | ((data[i + 1] & 0x0ff) << 8) |
	                   (data[i + 2] & 0x0ff);
	           //每次取6位，再到字符表中查出对应字符
	           buf.append(ALPHABET[(d >> 18) & 63]);
	           buf.append(ALPHABET[(d >> 12) & 63]);
	           buf.append(ALPHABET[(d >> 6) & 63]);
	           buf.append(ALPHABET[d & 63]);
	           //移动3个字节，这样保证下次不会取到重复的数据
	           i += 3;
	         //每15组插入一个空格
	           if (n++ >= 14) {
	               // n counts the groups since the last space and is 14 while the 15th is written,
	               // so 45 input bytes give 60 characters followed by a space.
	               n = 0;
	               buf.append(" ");
	           }
	       }//剩余不足3个的字节在下面的if语句中转换
	         //接着补等号
	       if (i == start + len - 2) {
	           // Reached when two bytes remain; for example, with len 2 the loop is skipped (end
	           // is -1), i is 0, which equals len-2, and the output is three characters plus one
	           // =.
	           int d = ((data[i] & 0x0ff) << 16) | ((data[i + 1] & 255) << 8);
	           buf.append(ALPHABET[(d >> 18) & 63]);
	           buf.append(ALPHABET[(d >> 12) & 63]);
	           buf.append(ALPHABET[(d >> 6) & 63]);
	           buf.append("=");
	       } else if (i == start + len - 1) {
	           // A single leftover byte yields two characters plus ==; an empty array matches
	           // neither branch and returns "".
	           int d = (data[i] & 0x0ff) << 16;
	           
	           buf.append(ALPHABET[(d >> 18) & 63]);
	           buf.append(ALPHABET[(d >> 12) & 63]);
	           buf.append("==");
	       }
	 
	       return buf.toString();
	   }
}
