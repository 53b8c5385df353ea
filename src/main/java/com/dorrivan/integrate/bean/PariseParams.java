package com.dorrivan.integrate.bean;

/**
 * 点赞的内容：与分享相同的字段
 */
public class PariseParams extends ShareParams {
}
