/*
 * Contract for a download in three calls: build a client, open an object stream with it, then
 * release both.
 */
package com.zallemex.iaas.app.server.service;

import com.aliyun.oss.OSS;

import java.io.InputStream;

public interface IFileDownloadService {
    public OSS buildClient() throws Exception ;
    public InputStream download(OSS ossClient, String fileName) throws Exception ;
    public void release(OSS ossClient, InputStream ins) throws Exception ;
}
