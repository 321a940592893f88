/*
 * Implements order operations over the JPA repository. Creation builds an entity stamped with the
 * current time and saves it. Both reads pass straight through to the repository.
 */
package com.zallemex.iaas.app.server.service;

import com.zallemex.iaas.app.server.entity.TradeOrder;
import com.zallemex.iaas.app.server.repository.TradeOrderRepository;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TradeOrderServiceImpl implements ITradeOrderService {

  @Autowired
  private TradeOrderRepository tradeOrderRepository;

  @Override
  public Long addOrder(Long accountNo, Long execPrice) {
    TradeOrder order = new TradeOrder();
    order.setAccountNo(accountNo);
    order.setExecPrice(execPrice);
    // The execution time is the server clock at call time, not a value supplied by the client.
    order.setExecTime(new Date());

    TradeOrder orderDB = tradeOrderRepository.save(order);
    // The id is read from the entity that save returns, which carries the key the database
    // generated.
    return orderDB.getId();
  }

  @Override
  public List<TradeOrder> findAllByAccountNo(Long accountNo) {
    return tradeOrderRepository.findAllByAccountNo(accountNo);
  }

  @Override
  public List<TradeOrder> getAllOrders() {
    return tradeOrderRepository.findAll();
  }
}
