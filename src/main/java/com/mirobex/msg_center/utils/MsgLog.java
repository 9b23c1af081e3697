/*
 * isShow is fixed false and print ignores its argument.
 */
package com.mirobex.msg_center.utils;

public class MsgLog {
	public final static boolean isShow = false;
	public static void print(String desc){
	}
}
