/*
 * Uploads one multipart file to the bucket named by Constants.bucketName, using the file's
 * original name as the object key. Each call builds a new OSS client from the three injected
 * aliyun.* properties and shuts that client down when the call ends.
 */
package com.zallemex.iaas.app.server.service;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.zallemex.iaas.app.server.config.Constants;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class FormFileUploadServiceImpl implements IFormFileUploadService {

    @Value("${aliyun.endpoint}")
    private  String endpoint;
    @Value("${aliyun.accessKeyId}")
    private  String accessKeyId ;
    @Value("${aliyun.accessKeySecret}")
    private  String accessKeySecret ;

    public void postObject(MultipartFile file) throws Exception {
        // 创建OSSClient实例。
        OSS ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
        // The finally block shuts the client down even when getInputStream or putObject throws.
        // The exception still propagates to the caller.
        try {
            // 以文件原名上传到bucket
            ossClient.putObject(Constants.bucketName, file.getOriginalFilename(), file.getInputStream());
        } finally {
            ossClient.shutdown();
        }
    }
}
