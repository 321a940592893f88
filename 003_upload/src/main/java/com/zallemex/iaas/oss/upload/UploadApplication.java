/*
 * Uploads one local file to the configured OSS bucket under the key readme, then shuts the client
 * down.
 */
package com.zallemex.iaas.oss.upload;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.PutObjectRequest;

import java.io.File;

public class UploadApplication {
    public static void main(String[] args) throws Exception{
        //创建oss客户端对象
        OSS ossClient=new OSSClientBuilder().build(
                Constants.endpoint,
                Constants.accessKeyId,
                Constants.accessKeySecret
        );

        //上传对象
        //put object(bucketName,objectName,file)
        PutObjectRequest putObjectRequest=new PutObjectRequest(Constants.bucketName,
                "readme",new File("d:/readme.txt"));
        // The finally block releases the client even if putObject throws, and the exception still
        // escapes main.
        try {
            ossClient.putObject(putObjectRequest);
            // Printed only after putObject returns without throwing.
            System.out.println("upload complete.");
        } finally {
            //关闭客户端
            ossClient.shutdown();
        }

    }
}
