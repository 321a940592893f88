/*
 * Serves /calcFib, which computes the nth Fibonacci number modulo 10007 in a shared static table
 * and writes it, with the host's IP address, as plain text.
 */
package com.zallemex.iaas.app.server.controller;

import java.net.InetAddress;

import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public class ElasticController {
  /**
   * Index i holds F(i) mod 10007 once filled. The table is shared by all requests, and its size
   * caps n at 1000000.
   */
  static int[] fibCache = new int[1000001];  // 声明static写在外面 ，节省重复计算的时间

  public int fibonacci(int n) {
    if (n < 1 || n >= fibCache.length) {
      throw new IllegalArgumentException("n out of range: " + n);
    }
    // Each call recomputes from index 3 up to n. For example, n=5 fills 2, 3 and 5 and returns 5.
    // Taking mod 10007 at every step keeps each sum inside int.
    fibCache[1] = 1;
    if (n >= 2) {
      fibCache[2] = 1;
    }
    for (int i = 3; i <= n; i++) {
      fibCache[i] = (fibCache[i - 1] + fibCache[i - 2]) % 10007; //前两项直接累加
    }
    return fibCache[n];
  }

  @GetMapping("/calcFib")
  public String calcFib(Integer num, HttpServletResponse response) {
    try {
      InetAddress ia = InetAddress.getLocalHost();
      String ip = ia.getHostAddress();

      int result = fibonacci(num);
      response.getWriter().println("result: " + result);
      response.getWriter().println("server ip: " + ip);
    } catch (Exception e) {
      e.printStackTrace();
      response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
    }
    return null;
  }
}
