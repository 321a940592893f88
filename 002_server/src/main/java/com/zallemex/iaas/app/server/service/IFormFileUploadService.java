/*
 * Contract for sending one multipart upload to storage, with failures raised as exceptions.
 */
package com.zallemex.iaas.app.server.service;

import org.springframework.web.multipart.MultipartFile;

public interface IFormFileUploadService {
    public void postObject(MultipartFile file) throws Exception ;
}
