package com.dorrivan.integrate.bean;

/**
 * 邀请好友的内容：与分享相同的字段
 */
public class InviteParams extends ShareParams {
}
