/*
 * Registers one Druid connection pool bean named tradeSystemDataSource, whose settings Spring
 * binds from properties under the spring.datasource.tradesystem prefix.
 */
package com.zallemex.iaas.app.server.config;

import com.alibaba.druid.pool.DruidDataSource;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;

@Configuration
@Order(value = 1) // 指定加载 Configuration 类的顺序，值越小，加载优先级越高
public class DruidSystemDataSourceConfiguration {

  @Bean(name = "tradeSystemDataSource")
  @ConfigurationProperties(prefix = "spring.datasource.tradesystem")
  public DruidDataSource tradeDruidDataSource() {
    // The pool is returned unconfigured, so its URL, credentials and sizes come only from that
    // property binding.
    return new DruidDataSource();
  }
}
