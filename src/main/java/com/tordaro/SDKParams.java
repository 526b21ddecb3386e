package com.tordaro;

/**
 * 渠道SDK参数
 */
public class SDKParams {
}
