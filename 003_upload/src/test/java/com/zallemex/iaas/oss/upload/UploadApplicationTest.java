package com.zallemex.iaas.oss.upload;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

// starts the OSS stand-in of ../stubs and uploads d:/readme.txt (relative to this module) to it
public class UploadApplicationTest {

    @Test
    public void uploadsReadmeToTheBucket() throws Exception {
        Process oss = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "../stubs/OssServer.java", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Path readme = Path.of("d:/readme.txt");
        PrintStream out = System.out;
        try {
            String endpoint = "http://localhost:"
                    + new BufferedReader(new InputStreamReader(oss.getInputStream())).readLine().replaceAll("\\D", "");
            // The endpoint goes in as a JVM system property because UploadApplication.main runs in
            // this same JVM.
            System.setProperty("aliyun.endpoint", endpoint);
            // nanoTime makes the content differ on every run, so a stale object cannot satisfy the
            // assertion.
            byte[] content = ("readme " + System.nanoTime()).getBytes();
            Files.createDirectories(readme.getParent());
            Files.write(readme, content);
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            // Autoflush pushes each println into the buffer before it is read.
            System.setOut(new PrintStream(printed, true));

            UploadApplication.main(new String[0]);

            assertTrue(printed.toString().contains("upload complete."));
            try (var in = new URL(endpoint + "/cloudstorage-test/readme").openStream()) {
                assertArrayEquals(content, in.readAllBytes());
            }
        } finally {
            // Standard output is restored first, so errors in the remaining cleanup print
            // normally.
            System.setOut(out);
            Files.deleteIfExists(readme);
            Files.deleteIfExists(readme.getParent());
            oss.destroy();
        }
    }
}
