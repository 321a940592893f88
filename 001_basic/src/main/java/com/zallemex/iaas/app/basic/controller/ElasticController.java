/*
 * Provides GET endpoints that load the server: /calcFib computes F(num) mod 10007 and prints it
 * with the local host address, and /pressure starts busy threads that never stop.
 */
package com.zallemex.iaas.app.basic.controller;

import java.net.Inet4Address;
import java.net.InetAddress;

import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public class ElasticController {

    // memoized Fibonacci values modulo 10007, indexed by n
    static int[] fibCache = new int[1000001];

    /**
     * Refills the shared table from index 3 up to n on every call, reducing each sum mod 10007 so
     * entries stay small and never overflow int; for n=5 the entries run 1,1,2,3,5 and 5 is
     * returned.
     */
    public int fibonacci(int n) {
        if (n < 1 || n >= fibCache.length) {
            throw new IllegalArgumentException("n must be between 1 and " + (fibCache.length - 1));
        }
        if (n == 1 || n == 2) {
            fibCache[n] = 1;
            return 1;
        }
        fibCache[1] = 1;
        fibCache[2] = 1;
        for (int i = 3; i <= n; i++) {
            fibCache[i] = (fibCache[i-1] + fibCache[i-2]) % 10007;
        }
        return fibCache[n];

    }

    @GetMapping(value = "/calcFib")
    public String calcFib(Integer num, HttpServletResponse response) {
        // A null num fails unboxing and an out-of-range one throws before anything is written, so
        // the catch sends 400 with an empty body.
        try {
            InetAddress addr = Inet4Address.getLocalHost();
            String ip = addr.getHostAddress();
            response.getWriter().println("result: "+fibonacci(num));
            response.getWriter().println("server ip: "+ ip);
        } catch(Exception e) {
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        }
        return null;
    }

    @GetMapping(value = "/pressure")
    public String pressure(HttpServletResponse response) {
        int num = 12;
        Thread[] threads = new Thread[num];
        // Each request adds twelve more threads, which keep running after the response returns.
        for (int i=0;i<num;i++) {
            threads[i] = new Thread(new PressureRunner());
            threads[i].start();
        }
        return null;
    }

    // busy loop that keeps a CPU core fully loaded
    public static class PressureRunner implements Runnable{
        @Override
        public void run() {
            while(true){

            }
        }
    }
}
