/*
 * Order operations used by the controller: create an order and get its id, list orders by account,
 * and list all orders.
 */
package com.zallemex.iaas.app.server.service;

import com.zallemex.iaas.app.server.entity.TradeOrder;

import java.util.List;

public interface ITradeOrderService {
  Long addOrder(Long accountNo, Long execPrice);

  List<TradeOrder> findAllByAccountNo(Long accountNo);

  List<TradeOrder> getAllOrders();
}
