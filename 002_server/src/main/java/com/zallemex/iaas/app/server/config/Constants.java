/*
 * Shared static settings: the bucket name the download service reads from, and three credential
 * fields that start as null.
 */
package com.zallemex.iaas.app.server.config;

public class Constants {
  public static final String bucketName = "cloudstorage-test";
  public  static String stsAccessKeyId = null;
  public  static String stsAccessKeySecret = null;
  public  static String ossSecurityToken = null;
}
