/*
 * Holds the fixed OSS connection settings and the target bucket that the uploader reads.
 */
package com.zallemex.iaas.oss.upload;

public class Constants {
    /**
     * Can be overridden with -Daliyun.endpoint when the JVM starts.
     */
    public  static final String endpoint=System.getProperty("aliyun.endpoint", "http://oss-cn-beijing.aliyuncs.com");
    public static final String accessKeyId="YOUR_ACCESS_KEY_ID";
    public static final String accessKeySecret="YOUR_ACCESS_KEY_SECRET";
    public static final String bucketName="cloudstorage-test";
}
