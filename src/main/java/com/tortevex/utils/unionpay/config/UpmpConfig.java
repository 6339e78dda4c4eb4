/*
 * Loads payment settings once, when the class is initialised, from init.properties on the
 * classpath into public static fields that other code reads directly. Each of these fields is
 * filled from one property key held in a private constant. The response-code, response-message and
 * signature field names are fixed constants instead. A failure while loading is printed, and
 * fields not yet assigned stay null.
 */
package com.tortevex.utils.unionpay.config;

import java.io.InputStream;
import java.util.PropertyResourceBundle;

public class UpmpConfig {
    /**
     * Set only by the static block below; they are not final, so any caller can overwrite them at
     * runtime.
     */
    public static String VERSION, CHARSET, TRANS_TYPE, CURRENCY_CODE, MER_ID, MER_BACK_URL,
            MER_REC_BACK_URL, SECURITY_KEY, TXNTYPE, TXNSUBTYPE, BIZTYP, CHANNELTYPE, ACCESSTYPE;
    /** 响应代码-成功 */
    public static final String RESPONSE_CODE_SUCCESS = "00";

    /** 报文中的签名域 */
    public static final String SIGNATURE = "signature";
    /** 签名方法 */
    public static String SIGN_METHOD;

    /** 返回响应代码 */
    public static final String RESPONSE_CODE = "respCode";
    /** 返回响应信息 */
    public static final String RESPONSE_MSG = "respMsg";
    /** 属性文件名称 */
    private static final String CONF_FILE_NAME = "init.properties";

    /** 版本号 */
    private static final String KEY_VERSION = "version";
    /** 字符集 */
    private static final String KEY_CHARSET = "charset";
    /** 商户号 */
    private static final String KEY_MER_ID = "merId";
    /** 后台通知地址 */
    private static final String KEY_MER_BACK_URL = "backUrl";
    /**充值 */
    private static final String KEY_REC_BACK_URL = "rechargeUnBackUrl";
    /** 签名方法 */
    private static final String KEY_SIGN_METHOD = "signMethod";
    /** 证书密码 */
    private static final String KEY_SECURITY_KEY = "security.key";
    /** 交易类型 请求类型 */
    private static final String KEY_TRANS_TYPE = "transType";
    /** 交易货币代码 */
    private static final String KEY_CURRENCY_CODE = "currencyCode";
    /** 交易类型 */
    private static final String KEY_TXNTYPE = "txnType";
    /** 交易子类型 */
    private static final String KEY_TXNSUBTYPE = "txnSubType";
    /** 产品类型 */
    private static final String KEY_BIZTYP = "bizTyp";
    /** 渠道类型 */
    private static final String KEY_CHANNELTYPE = "channelType";
    /** 接入类型 */
    private static final String KEY_ACCESSTYPE = "accessType";

    // 加载属性文件
    static {
        try {
            // Resolved through the class loader, so the name is relative to the classpath root; a
            // missing file gives null here, which the constructor below rejects with an exception.
            InputStream fis = UpmpConfig.class.getClassLoader().getResourceAsStream(CONF_FILE_NAME);
            PropertyResourceBundle props = new PropertyResourceBundle(fis);
            // Keys are read in this order, and getString throws MissingResourceException on an
            // absent key, so one missing key leaves that field and every field after it null.
            VERSION = props.getString(KEY_VERSION);
            CHARSET = props.getString(KEY_CHARSET);
            MER_ID = props.getString(KEY_MER_ID);
            MER_BACK_URL = props.getString(KEY_MER_BACK_URL);
            SIGN_METHOD = props.getString(KEY_SIGN_METHOD);
            SECURITY_KEY = props.getString(KEY_SECURITY_KEY);
            TRANS_TYPE = props.getString(KEY_TRANS_TYPE);
            CURRENCY_CODE = props.getString(KEY_CURRENCY_CODE);
            TXNTYPE = props.getString(KEY_TXNTYPE);
            TXNSUBTYPE = props.getString(KEY_TXNSUBTYPE);
            BIZTYP = props.getString(KEY_BIZTYP);
            CHANNELTYPE = props.getString(KEY_CHANNELTYPE);
            ACCESSTYPE = props.getString(KEY_ACCESSTYPE);
            MER_REC_BACK_URL = props.getString(KEY_REC_BACK_URL);
        } catch (Exception e) {
            // The error is only printed, so class loading still succeeds and callers see null
            // values rather than an exception.
            e.printStackTrace();
        }
    }
}
