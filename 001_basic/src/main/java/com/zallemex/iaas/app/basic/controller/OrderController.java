/*
 * Answers GET /getOrder with a fixed line written straight to the response; accountNo and
 * execPrice are bound from the request but not read, and a write failure is only printed.
 */
package com.zallemex.iaas.app.basic.controller;

import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public class OrderController {


    @GetMapping(value = "/getOrder")
    public String getOrder(Long accountNo, Long execPrice, HttpServletResponse response) {
        try {
            response.getWriter().println("get order info. ");
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
