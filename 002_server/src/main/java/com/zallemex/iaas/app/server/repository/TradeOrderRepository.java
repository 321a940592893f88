/*
 * Spring Data repository for TradeOrder, whose implementation is generated at runtime from the
 * method names.
 */
package com.zallemex.iaas.app.server.repository;

import com.zallemex.iaas.app.server.entity.TradeOrder;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TradeOrderRepository
    extends PagingAndSortingRepository<TradeOrder, Long>, JpaSpecificationExecutor<TradeOrder> {

  /**
   * Derived query on the accountNo property. It returns an empty list when no rows match.
   */
  List<TradeOrder> findAllByAccountNo(@Param(value = "accountNo") Long accountNo);

  /**
   * Redeclared to return List instead of Iterable, so the service can hand it back directly.
   */
  @Override
  List<TradeOrder> findAll();
}
