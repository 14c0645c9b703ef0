/*
 * Liveness and ID check result: status and reason strings, an image, and a nested identity object.
 * identity stays null when absent, so check it before calling isValidity. The flag itself reads
 * false when it is missing.
 */
package com.melnotra.yanxuan.Bean.my;

/**
 * 活体与身份证核验结果（第三方接口，无APIResult外层）
 */
public class AuthVerification {

    private String status;
    private String reason;
    private String image;
    private IdentityBean identity;

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getImage() {
        return image;
    }

    public IdentityBean getIdentity() {
        return identity;
    }

    public static class IdentityBean {

        private boolean validity; //姓名与身份证号是否匹配

        public boolean isValidity() {
            return validity;
        }
    }
}
