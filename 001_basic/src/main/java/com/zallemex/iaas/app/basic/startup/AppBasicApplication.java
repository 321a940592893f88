/*
 * Starts the Spring Boot application, scanning every package under com.zallemex so the controllers
 * in the sibling controller package get registered, and binds HibernateProperties from
 * configuration.
 */
package com.zallemex.iaas.app.basic.startup;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.stereotype.Controller;

@SpringBootApplication
@ComponentScan(basePackages = "com.zallemex")
@EnableConfigurationProperties({HibernateProperties.class})
@Controller
public class AppBasicApplication {
    public static void main(String[] args) {
        SpringApplication.run(AppBasicApplication.class,
                args);
    }

}
