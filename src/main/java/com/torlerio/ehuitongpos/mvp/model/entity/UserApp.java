/*
 * App record tied to a user and a customer, whose identity is defined by appId. Both equals and
 * hashCode use that field alone, so instances with the same appId compare equal and collide in
 * hash-based collections whatever their other fields hold. The checked flag is a plain boolean,
 * and creator starts out true.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;

public class UserApp implements Serializable {
   private String appId;
   private String appName;
   private String appSecret;
   private String appType;
   private String bindId;
   private String createTime;
   /**
    * Defaults to true, so an instance built without calling setCreator reports isCreator() as
    * true.
    */
   private boolean creator = true;
   private String custId;
   private boolean isChecked;
   private String logo;
   private String priCode;
   private String updateTime;
   private String userAppId;
   private String userId;

   /**
    * Equality rests on appId alone. An app with appId "A" and name "X" equals another with appId
    * "A" and name "Y", so adding both to a HashSet keeps just the first. The instanceof check lets
    * subclasses compare equal too, and a null argument returns false.
    */
   public boolean equals(Object obj) {
      if(obj == null) {
         return false;
      } else if(obj instanceof UserApp) {
         UserApp other = (UserApp)obj;
         // The identity check returns true before appId is read, so an object compares equal to
         // itself without touching the field.
         return other == this?true:this.appId.equals(other.getAppId());
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Mirrors equals by hashing appId and gives 0 when it is null. Objects that are equal
      // therefore share a hash code, as hash-based collections require.
      return this.appId == null ? 0 : this.appId.hashCode();
   }

   public String getAppId() {
      return this.appId;
   }

   public String getAppName() {
      return this.appName;
   }

   public String getAppSecret() {
      return this.appSecret;
   }

   public String getAppType() {
      return this.appType;
   }

   public String getBindId() {
      return this.bindId;
   }

   public String getCreateTime() {
      return this.createTime;
   }

   public String getCustId() {
      return this.custId;
   }

   public String getLogo() {
      return this.logo;
   }

   public String getPriCode() {
      return this.priCode;
   }

   public String getUpdateTime() {
      return this.updateTime;
   }

   public String getUserAppId() {
      return this.userAppId;
   }

   public String getUserId() {
      return this.userId;
   }

   public boolean isChecked() {
      return this.isChecked;
   }

   public boolean isCreator() {
      return this.creator;
   }

   public void setAppId(String appId) {
      this.appId = appId;
   }

   public void setAppName(String appName) {
      this.appName = appName;
   }

   public void setAppSecret(String appSecret) {
      this.appSecret = appSecret;
   }

   public void setAppType(String appType) {
      this.appType = appType;
   }

   public void setBindId(String bindId) {
      this.bindId = bindId;
   }

   public void setChecked(boolean isChecked) {
      this.isChecked = isChecked;
   }

   public void setCreateTime(String createTime) {
      this.createTime = createTime;
   }

   public void setCreator(boolean creator) {
      this.creator = creator;
   }

   public void setCustId(String custId) {
      this.custId = custId;
   }

   public void setLogo(String logo) {
      this.logo = logo;
   }

   public void setPriCode(String priCode) {
      this.priCode = priCode;
   }

   public void setUpdateTime(String updateTime) {
      this.updateTime = updateTime;
   }

   public void setUserAppId(String userAppId) {
      this.userAppId = userAppId;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }
}
