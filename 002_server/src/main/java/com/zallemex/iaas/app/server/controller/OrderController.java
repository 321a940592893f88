/*
 * Exposes three GET endpoints that call the trade order service and print results as plain text
 * lines straight into the servlet response. /addOrder stores an order and prints its generated id.
 * /findAllByAccountNo and /getAllOrders print each order's toString on its own line. Any exception
 * is printed to stderr and turned into status 500.
 */
package com.zallemex.iaas.app.server.controller;

import com.zallemex.iaas.app.server.entity.TradeOrder;
import com.zallemex.iaas.app.server.service.ITradeOrderService;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public class OrderController {
  @Autowired
  private ITradeOrderService tradeOrderService;

  @GetMapping("/addOrder")
  public String addOrder(Long accountNo, Long execPrice, HttpServletResponse response) {
    try {
      // accountNo and execPrice bind from query parameters of the same names. Missing parameters
      // arrive as null and are passed on unchanged.
      Long id = tradeOrderService.addOrder(accountNo, execPrice);
      response.getWriter().println("add success, id: " + id);
    } catch (Exception e) {
      e.printStackTrace();
      response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    }
    return null;
  }

  @GetMapping("/findAllByAccountNo")
  public String findAllByAccountNo(Long accountNo, HttpServletResponse response) {
    try {
      List<TradeOrder> tradeOrders = tradeOrderService.findAllByAccountNo(accountNo);
      // A null or empty result writes nothing, so the client gets an empty body with no Results
      // header.
      if (null != tradeOrders && tradeOrders.size() > 0) {
        response.getWriter().println("Results: ");
        for (TradeOrder order : tradeOrders) {
          response.getWriter().println(order);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    }

    return null;
  }

  @GetMapping("/getAllOrders")
  public String getAllOrders(HttpServletResponse response) {
    try {
      // Loads every row without paging, so the output grows with the table.
      List<TradeOrder> tradeOrders = tradeOrderService.getAllOrders();
      if (null != tradeOrders && tradeOrders.size() > 0) {
        response.getWriter().println("Results: ");
        for (TradeOrder order : tradeOrders) {
          response.getWriter().println(order);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    }

    return null;
  }
}
