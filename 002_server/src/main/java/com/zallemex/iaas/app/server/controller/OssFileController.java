/*
 * Moves files between clients and the OSS bucket. /oss returns the upload page view, /upload hands
 * a multipart file to the upload service, and /download streams a bucket object back as an
 * attachment. Download calls the download service in a fixed order: build a client, open the
 * object stream, copy it, then release both.
 */
package com.zallemex.iaas.app.server.controller;

import com.aliyun.oss.OSS;
import com.zallemex.iaas.app.server.service.IFileDownloadService;
import com.zallemex.iaas.app.server.service.IFormFileUploadService;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
public class OssFileController {
  private static final Logger log = LogManager.getLogger(OssFileController.class);

  @Autowired
  private IFormFileUploadService formFileUploadService;
  @Autowired
  private IFileDownloadService fileDownloadService;

  // 跳转到上传文件的oss页面
  @GetMapping("/oss")
  public String files() {
    return "/oss";
  }

  @PostMapping("/upload")
  @ResponseBody
  public String upload(@RequestParam("file") MultipartFile file) {
    // An empty upload is rejected before the service is called, with a message body rather than an
    // error status.
    if (file.isEmpty()) {
      return "上传失败，请选择文件";
    }

    try {
      formFileUploadService.postObject(file);

      return "上传成功";
    } catch (Exception e) {
      log.error(e.toString(),e);
      return "上传失败！";
    }
  }

  @RequestMapping("/download")
  public void download(String filename, HttpServletResponse res) {
    BufferedInputStream bis=null;
    OSS ossClient=null;
    try {
      // Headers are set before any bytes are written. The filename is URL-encoded so that
      // non-ASCII names fit in Content-Disposition.
      res.setHeader("content-type", "application/octet-stream");
      res.setContentType("application/octet-stream");
      res.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(filename, "UTF-8"));
      OutputStream outputStream = res.getOutputStream();

      byte[] buff = new byte[1024];

      ossClient=fileDownloadService.buildClient();
      InputStream ins=fileDownloadService.download(ossClient,filename);
      bis =new BufferedInputStream(ins);
      // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte object takes
      // writes of 1024, 1024 and 452 bytes.
      int i = bis.read(buff);
      while (i != -1) {
        outputStream.write(buff, 0, i);
        i = bis.read(buff);
      }

      // On success this closes the stream and shuts the client down. On failure the catch shuts
      // the client down and finally closes the buffered wrapper, which also closes the stream
      // beneath it.
      fileDownloadService.release(ossClient,ins);

    } catch (Exception e) {
      log.error(e.getMessage(),e);
      // If bytes were already flushed, the response is committed and this status change cannot
      // reach the client.
      res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      if(ossClient!=null){
        ossClient.shutdown();
      }
    } finally {
      if(bis!=null){
        try {
          bis.close();
        } catch (IOException e) {
          log.error(e.getMessage(),e);
        }
      }

    }
  }

}
