package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;

/**
 * Role of the logged-in user: code "sy" 收银员, "cw" 财务, "gly" 管理员; name is the text shown.
 * Stored inside the User JSON, so it keeps a no-arg constructor and plain getters/setters.
 */
public class UserRole implements Serializable {
   private String code;
   private String name;

   public String getCode() {
      return this.code;
   }

   public String getName() {
      return this.name;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public void setName(String name) {
      this.name = name;
   }
}
