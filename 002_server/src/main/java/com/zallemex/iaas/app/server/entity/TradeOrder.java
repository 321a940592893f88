/*
 * JPA entity mapped to t_trade_order. Lombok generates its accessors, equals/hashCode and the
 * toString that the order endpoints print.
 */
package com.zallemex.iaas.app.server.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Table(name = "t_trade_order")
@Data
public class TradeOrder implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Null on new objects. The database assigns it on insert through an identity column, and save
   * returns it.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  private Long accountNo;

  private Long execPrice;

  private Date execTime;
}
