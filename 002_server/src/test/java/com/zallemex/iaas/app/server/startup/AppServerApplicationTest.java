package com.zallemex.iaas.app.server.startup;

import static org.assertj.core.api.Assertions.assertThat;

import com.aliyun.oss.common.comm.IdleConnectionReaper;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.LinkedMultiValueMap;

// needs MariaDB on localhost:3306; starts the OSS stand-in of ../stubs itself
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class AppServerApplicationTest {
  private static Process oss;

  @Autowired
  private TestRestTemplate rest;

  @DynamicPropertySource
  static void ossEndpoint(DynamicPropertyRegistry registry) throws Exception {
    oss = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "../stubs/OssServer.java", "0")
        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
    String started = new BufferedReader(new InputStreamReader(oss.getInputStream())).readLine();
    registry.add("aliyun.endpoint", () -> "http://localhost:" + started.replaceAll("\\D", ""));
  }

  @AfterAll
  static void stopOss() {
    oss.destroy();
  }

  @Test
  public void calcFibAnswersFibonacciModulo10007() {
    assertThat(rest.getForObject("/calcFib?num=22", String.class))
        .startsWith("result: 7704\n").contains("server ip: ");
    assertThat(rest.getForObject("/calcFib?num=1", String.class)).startsWith("result: 1\n");
    assertThat(rest.getForObject("/calcFib?num=0", String.class)).isNull();
  }

  @Test
  public void ordersAreAddedAndFound() {
    // The current time gives each run an account with no earlier orders, so the lookup returns
    // exactly this one order.
    long accountNo = System.currentTimeMillis();
    String added = rest.getForObject("/addOrder?accountNo=" + accountNo + "&execPrice=42", String.class);
    assertThat(added).matches("add success, id: \\d+\n");
    // "add success, id: 17\n" reduces to "17".
    String id = added.replaceAll("\\D", "");
    // The expected text stops at execTime because the stored time is not known in advance.
    String order = "TradeOrder(id=" + id + ", accountNo=" + accountNo + ", execPrice=42, execTime=";

    String found = rest.getForObject("/findAllByAccountNo?accountNo=" + accountNo, String.class);
    // Two lines means the header plus the single order.
    assertThat(found).startsWith("Results: \n" + order).hasLineCount(2);
    assertThat(rest.getForObject("/findAllByAccountNo?accountNo=-1", String.class)).isNull();
    assertThat(rest.getForObject("/getAllOrders", String.class)).startsWith("Results: \n").contains(order);
  }

  @Test
  public void ossPageHasTheUploadForm() {
    assertThat(rest.getForObject("/oss", String.class))
        .contains("action=\"/upload\"", "multipart/form-data", "name=\"file\"");
  }

  @Test
  public void uploadedFileComesBackFromDownload() {
    String filename = "order-" + System.nanoTime() + ".txt";
    byte[] content = "账户 42\n".getBytes(java.nio.charset.StandardCharsets.UTF_8);
    assertThat(upload(filename, content)).isEqualTo("上传成功");
    // The comparison is byte for byte, so the UTF-8 text must come back unchanged.
    assertThat(rest.getForObject("/download?filename=" + filename, byte[].class)).isEqualTo(content);
  }

  @Test
  public void uploadOfEmptyFileAsksForAFile() {
    assertThat(upload("empty.txt", new byte[0])).isEqualTo("上传失败，请选择文件");
  }

  @Test
  public void ossFailuresAreCaught() {
    // OSS takes object names of 1023 bytes at most
    assertThat(upload("x".repeat(1024), "x".getBytes())).isEqualTo("上传失败！");
    // Records the count of OSS clients still registered with the reaper before the download, for
    // comparison afterwards.
    int clients = IdleConnectionReaper.size();
    ResponseEntity<byte[]> missing = rest.getForEntity("/download?filename=missing-" + System.nanoTime(), byte[].class);
    assertThat(missing.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
    assertThat(missing.getBody()).isNull();
    // the failed download shuts its client down
    assertThat(IdleConnectionReaper.size()).isEqualTo(clients);
  }

  private String upload(String filename, byte[] content) {
    LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
    // A plain ByteArrayResource has no filename. Overriding getFilename makes the form converter
    // send this part as a file upload under the given name.
    form.add("file", new ByteArrayResource(content) {
      @Override
      public String getFilename() {
        return filename;
      }
    });
    return rest.postForObject("/upload", form, String.class);
  }
}
