/*
 * Builds OSS clients from endpoint and key properties, opens objects in the fixed bucket, and
 * closes them. Each download gets its own client, which the caller must pass back to release along
 * with the stream.
 */
package com.zallemex.iaas.app.server.service;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.OSSObject;
import com.zallemex.iaas.app.server.config.Constants;

import java.io.InputStream;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FileDownloadServiceImpl implements IFileDownloadService {

    @Value("${aliyun.endpoint}")
    private  String endpoint;
    @Value("${aliyun.accessKeyId}")
    private  String accessKeyId ;
    @Value("${aliyun.accessKeySecret}")
    private  String accessKeySecret ;

    /**
     * Builds a new client on every call with nothing cached, so each client built must be shut
     * down by the caller.
     */
    public OSS buildClient() throws Exception {
        // 创建OSSClient实例。
        OSS ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
        return ossClient;
    }

    public  InputStream download(OSS ossClient, String fileName) throws Exception {
        // The returned stream reads over the client's open connection, so it must be consumed
        // before the client shuts down.
        OSSObject ossObject = ossClient.getObject(Constants.bucketName, fileName);
        return ossObject.getObjectContent();
    }

    public  void release(OSS ossClient, InputStream ins) throws Exception {
        // The stream is closed before shutdown so that the connection it uses is released first.
        ins.close();
        ossClient.shutdown();
    }
}
