/*
 * Holds one payment reply: the channel, direct and plain URLs, QR code, HTML, charge numbers,
 * optional and version strings, and a nested PayCredential. parseFromJson fills it from the result
 * object that PayBeanPro pulls out of the full reply. clear nulls the parsed values so the bean
 * can be reused. Getters and setters only store and return fields.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class PayBean implements Serializable {

    private String channel;
    private String directUrl;
    private PayCredential credential;
    private String chargeNo;
    private String outChargeNo;
    private String qrcode;
    private String url;
    private String html;
    private String optional;
    /**
     * Read from the reply and exposed by getter and setter like the other strings.
     */
    private String version;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public void setCredential(PayCredential credential) {
        this.credential = credential;
    }

    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }

    public void setOutChargeNo(String outChargeNo) {
        this.outChargeNo = outChargeNo;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannel() {
        return channel;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public PayCredential getCredential() {
        return credential;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    public String getOutChargeNo() {
        return outChargeNo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getUrl() {
        return url;
    }

    public String getHtml() {
        return html;
    }

    public String getOptional() {
        return optional;
    }

    @Override
    public String toString() {
        return "PayBean{" +
                "channel='" + channel + '\'' +
                ", directUrl='" + directUrl + '\'' +
                ", credential=" + credential +
                ", chargeNo='" + chargeNo + '\'' +
                ", outChargeNo='" + outChargeNo + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", url='" + url + '\'' +
                ", html='" + html + '\'' +
                ", optional='" + optional + '\'' +
                '}';
    }

    /**
     * Leaves the fields null, whereas parseFromJson leaves empty strings for keys the reply lacks,
     * so callers should treat null and empty alike.
     */
    public void clear() {
        channel = null;
        directUrl = null;
        credential = null;
        chargeNo = null;
        outChargeNo = null;
        qrcode = null;
        url = null;
        html = null;
        optional = null;
    }

    /**
     * 数据解析
     *
     * @param jsonObject JSONObject
     */
    public void parseFromJson(JSONObject jsonObject) {
        // A null object, as optJSONObject gives when the reply has no result, changes nothing.
        if (jsonObject != null) {
            // Each optString yields an empty string for a missing key, so after a parse these
            // fields are non-null even if the reply omits them.
            channel = jsonObject.optString("channel");
            directUrl = jsonObject.optString("directUrl");
            chargeNo = jsonObject.optString("chargeNo");
            outChargeNo = jsonObject.optString("outChargeNo");
            qrcode = jsonObject.optString("qrcode");
            url = jsonObject.optString("url");
            html = jsonObject.optString("html");
            optional = jsonObject.optString("optional");
            version = jsonObject.optString("version");
            // A new PayCredential replaces any earlier one on every parse. If the reply has no
            // credential object, its parseFromJson does nothing, leaving all five of its slots
            // null.
            credential = new PayCredential();
            credential.parseFromJson(jsonObject.optJSONObject("credential"));
        }
    }
}
