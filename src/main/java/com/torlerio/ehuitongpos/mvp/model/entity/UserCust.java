/*
 * Customer record holding contact and address details, group membership, type, status and the list
 * of apps available under it. It is a plain holder with no validation. Because it does not
 * override equals or hashCode, two instances with identical fields are still distinct in lists and
 * sets.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class UserCust implements Serializable {
   private String address;
   /**
    * The apps are UserApp records compared by appId, so contains or remove on this list match by
    * appId rather than by object. The list is kept by reference and reads null until set.
    */
   private List<UserApp> apps;
   private String auLevel;
   private String contractTel;
   private String contractor;
   /**
    * custId is a plain string, and nothing here links it to the custId held by each UserApp in
    * apps.
    */
   private String custId;
   private String custType;
   private String groupId;
   private String groupName;
   private String logo;
   private String name;
   private String reserve1;
   private String status;

   public String getAddress() {
      return this.address;
   }

   public List<UserApp> getApps() {
      return this.apps;
   }

   public String getAuLevel() {
      return this.auLevel;
   }

   public String getContractTel() {
      return this.contractTel;
   }

   public String getContractor() {
      return this.contractor;
   }

   public String getCustId() {
      return this.custId;
   }

   public String getCustType() {
      return this.custType;
   }

   public String getGroupId() {
      return this.groupId;
   }

   public String getGroupName() {
      return this.groupName;
   }

   public String getLogo() {
      return this.logo;
   }

   public String getName() {
      return this.name;
   }

   public String getReserve1() {
      return this.reserve1;
   }

   public String getStatus() {
      return this.status;
   }

   public void setAddress(String address) {
      this.address = address;
   }

   public void setApps(List<UserApp> apps) {
      this.apps = apps;
   }

   public void setAuLevel(String auLevel) {
      this.auLevel = auLevel;
   }

   public void setContractTel(String contractTel) {
      this.contractTel = contractTel;
   }

   public void setContractor(String contractor) {
      this.contractor = contractor;
   }

   public void setCustId(String custId) {
      this.custId = custId;
   }

   public void setCustType(String custType) {
      this.custType = custType;
   }

   public void setGroupId(String groupId) {
      this.groupId = groupId;
   }

   public void setGroupName(String groupName) {
      this.groupName = groupName;
   }

   public void setLogo(String logo) {
      this.logo = logo;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setReserve1(String reserve1) {
      this.reserve1 = reserve1;
   }

   public void setStatus(String status) {
      this.status = status;
   }
}
