/*
 * Profile of a signed-in user together with the context the app works in: the available
 * applications and customers, the currently selected app and customer, the role, the session id
 * and the account fields. It is a plain holder whose setters store their arguments unchanged.
 * Nothing keeps currentApp inside applications or currentCust inside custs.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
   /**
    * UserApp.equals compares appId, so a lookup such as applications.contains(currentApp) matches
    * an entry with the same appId even when it is a different object with other field values.
    */
   private List<UserApp> applications;
   private String createCustId;
   /**
    * currentApp and currentCust are separate references, and setting one changes neither the other
    * nor the lists.
    */
   private UserApp currentApp;
   private UserCust currentCust;
   /**
    * UserCust does not override equals, so custs.contains(currentCust) matches only the very same
    * object, not a copy with equal fields.
    */
   private List<UserCust> custs;
   private String deviceUid;
   private String email;
   private String lastLoginTime;
   /**
    * Every field is non-transient, so Java serialization of a User writes these strings along with
    * the nested apps, customers and role. UserRole must be serializable for that to succeed.
    */
   private String loginPwd;
   private String loginPwdStatus;
   private String mobile;
   private String name;
   /**
    * The failure count is a String rather than a number, so callers must parse it before comparing
    * or incrementing it.
    */
   private String pwdFailNum;
   private String registerTime;
   private UserRole role;
   private String salt;
   private String sessionId;
   private String userId;
   private String userStat;

   public List<UserApp> getApplications() {
      return this.applications;
   }

   public String getCreateCustId() {
      return this.createCustId;
   }

   public UserApp getCurrentApp() {
      return this.currentApp;
   }

   public UserCust getCurrentCust() {
      return this.currentCust;
   }

   public List<UserCust> getCusts() {
      return this.custs;
   }

   public String getDeviceUid() {
      return this.deviceUid;
   }

   public String getEmail() {
      return this.email;
   }

   public String getLastLoginTime() {
      return this.lastLoginTime;
   }

   public String getLoginPwd() {
      return this.loginPwd;
   }

   public String getLoginPwdStatus() {
      return this.loginPwdStatus;
   }

   public String getMobile() {
      return this.mobile;
   }

   public String getName() {
      return this.name;
   }

   public String getPwdFailNum() {
      return this.pwdFailNum;
   }

   public String getRegisterTime() {
      return this.registerTime;
   }

   public UserRole getRole() {
      return this.role;
   }

   public String getSalt() {
      return this.salt;
   }

   public String getSessionId() {
      return this.sessionId;
   }

   public String getUserId() {
      return this.userId;
   }

   public String getUserStat() {
      return this.userStat;
   }

   public void setApplications(List<UserApp> applications) {
      this.applications = applications;
   }

   public void setCreateCustId(String createCustId) {
      this.createCustId = createCustId;
   }

   public void setCurrentApp(UserApp currentApp) {
      this.currentApp = currentApp;
   }

   public void setCurrentCust(UserCust currentcust) {
      this.currentCust = currentcust;
   }

   public void setCusts(List<UserCust> custs) {
      this.custs = custs;
   }

   public void setDeviceUid(String deviceUid) {
      this.deviceUid = deviceUid;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public void setLastLoginTime(String lastLoginTime) {
      this.lastLoginTime = lastLoginTime;
   }

   public void setLoginPwd(String loginPwd) {
      this.loginPwd = loginPwd;
   }

   public void setLoginPwdStatus(String loginPwdStatus) {
      this.loginPwdStatus = loginPwdStatus;
   }

   public void setMobile(String mobile) {
      this.mobile = mobile;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setPwdFailNum(String pwdFailNum) {
      this.pwdFailNum = pwdFailNum;
   }

   public void setRegisterTime(String registerTime) {
      this.registerTime = registerTime;
   }

   public void setRole(UserRole role) {
      this.role = role;
   }

   public void setSalt(String salt) {
      this.salt = salt;
   }

   public void setSessionId(String sessionId) {
      this.sessionId = sessionId;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }

   public void setUserStat(String userStat) {
      this.userStat = userStat;
   }
}
