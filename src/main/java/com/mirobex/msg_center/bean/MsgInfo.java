package com.mirobex.msg_center.bean;

/**
 * SKELETON
 */
public class MsgInfo {
}
