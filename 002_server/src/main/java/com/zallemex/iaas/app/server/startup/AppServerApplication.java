/*
 * Boots the Spring Boot application context. Components, JPA entities and repositories are scanned
 * across the whole com.zallemex package tree, with annotation-driven transactions enabled and
 * Hibernate settings bound from configuration. The class is also annotated as a controller bean.
 */
package com.zallemex.iaas.app.server.startup;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.EnableTransactionManagement;

// 启动类
@SpringBootApplication
@ComponentScan(basePackages = {"com.zallemex"})
@EntityScan(basePackages = {"com.zallemex"})
@EnableJpaRepositories(basePackages = {"com.zallemex"})
@EnableTransactionManagement  //启用注解式事务管理
@EnableConfigurationProperties(HibernateProperties.class)
@Controller
public class AppServerApplication {

    // Arguments go straight to SpringApplication.run, so command-line options such as --key=value
    // override configured properties. The returned context is not kept.
    public static void main(String[] args) {
        // This class is the primary source, so beans are scanned across all of com.zallemex, not
        // only this startup package.
        SpringApplication.run(AppServerApplication.class,args);
    }



}
