/*
 * Serializable bean that carries one card record: request and result status, merchant and order
 * numbers, card number and its enctype, card type, issuer, service type and data, pmode,
 * signature, a boolean flag, phone and openmode.
 */
package com.welmebex.mp.lib.domain;

import java.io.Serializable;

public class CardInfo implements Serializable{
    /**
     * Fixed id checked by Java deserialization; changing it makes previously serialized CardInfo
     * objects fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 7682307332240104906L;

	private String status;
	private String statusdesc;
	// 分配给商户的商户号
	private String mid;
	// 商户订单号
	private String oid;
	// 卡号
	private String cardno;
	private String enctype;
	// 卡类型
	private String cardtype;
	// 发卡行
	private String issuer;
	// 服务
	private String servicetype;
	// 服务数据
	private String servicedata;
	private String pmode;
	// 签名
	private String sign;
	/**
	 * Primitive, so it is false after the no-arg constructor, while every String field starts as
	 * null.
	 */
	private boolean flag;
	// 手机号
	private String phone;
	
	/**
	 * Only setOpenmode assigns this field; neither the full constructor nor toString touches it.
	 */
	private String openmode;
	
	
	
	public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpenmode() {
        return openmode;
    }

    public void setOpenmode(String openmode) {
        this.openmode = openmode;
    }

    public CardInfo() {
		super();
	}

	/**
	 * Assigns every field except openmode, which stays null until setOpenmode is called; arguments
	 * are stored as given, without checks.
	 */
	public CardInfo(String status, String statusdesc, String mid, String oid,
			String cardno, String enctype, String cardtype, String issuer,
			String servicetype, String servicedata, String pmode, String sign,
			boolean flag, String phone) {
		super();
		this.status = status;
		this.statusdesc = statusdesc;
		this.mid = mid;
		this.oid = oid;
		this.cardno = cardno;
		this.enctype = enctype;
		this.cardtype = cardtype;
		this.issuer = issuer;
		this.servicetype = servicetype;
		this.servicedata = servicedata;
		this.pmode = pmode;
		this.sign = sign;
		this.flag = flag;
		this.phone = phone;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusdesc() {
		return statusdesc;
	}

	public void setStatusdesc(String statusdesc) {
		this.statusdesc = statusdesc;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getEnctype() {
		return enctype;
	}

	public void setEnctype(String enctype) {
		this.enctype = enctype;
	}

	public String getCardtype() {
		return cardtype;
	}

	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public String getServicetype() {
		return servicetype;
	}

	public void setServicetype(String servicetype) {
		this.servicetype = servicetype;
	}

	public String getServicedata() {
		return servicedata;
	}

	public void setServicedata(String servicedata) {
		this.servicedata = servicedata;
	}

	public String getPmode() {
		return pmode;
	}

	public void setPmode(String pmode) {
		this.pmode = pmode;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	public String toString() {
		// Lists every field except openmode, with phone printed before flag; cardno and sign
		// appear in full.
		return "CardInfo [status=" + status + ", statusdesc=" + statusdesc
				+ ", mid=" + mid + ", oid=" + oid + ", cardno=" + cardno
				+ ", enctype=" + enctype + ", cardtype=" + cardtype
				+ ", issuer=" + issuer + ", servicetype=" + servicetype
				+ ", servicedata=" + servicedata + ", pmode=" + pmode
				+ ", sign=" + sign + ", phone=" + phone + ", flag=" + flag
				+ "]";
	}
	

}
