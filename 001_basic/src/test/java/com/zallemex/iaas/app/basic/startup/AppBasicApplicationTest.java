/*
 * Boots the basic application on a random port and calls its endpoints over HTTP through the
 * injected TestRestTemplate, checking the plain-text bodies they return. The class orders its
 * methods by @Order. Methods without the annotation take JUnit's lower default order, so the
 * pressure test, given Integer.MAX_VALUE, runs after both of the others.
 */
package com.zallemex.iaas.app.basic.startup;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class AppBasicApplicationTest {
  @Autowired
  private TestRestTemplate rest;

  @Test
  public void calcFibAnswersFibonacciModulo10007() {
    // fib(22) = 17711, past the first wrap at fib(21)
    assertThat(rest.getForObject("/calcFib?num=22", String.class))
        .startsWith("result: 7704").contains("server ip: ");
    // The trailing newline pins the result to exactly 1, so a value such as 17 would fail.
    assertThat(rest.getForObject("/calcFib?num=2", String.class)).startsWith("result: 1\n");
    // The test expects an empty body here, which getForObject returns as null.
    assertThat(rest.getForObject("/calcFib?num=0", String.class)).isNull();
  }

  @Test
  public void getOrderPrintsOrderInfo() {
    assertThat(rest.getForObject("/getOrder?accountNo=1&execPrice=2", String.class))
        .isEqualTo("get order info. \n");
  }

  // its busy threads never end, so it runs last in this JVM
  @Test
  @Order(Integer.MAX_VALUE)
  public void pressureStartsTwelveBusyThreads() throws Exception {
    rest.getForObject("/pressure", String.class);
    // Gives the started threads time to reach their run loop before their stacks are sampled.
    Thread.sleep(200);
    // A thread counts only if it is alive and the top frame of its stack belongs to a class whose
    // name ends with PressureRunner.
    long busy = Thread.getAllStackTraces().entrySet().stream()
        .filter(e -> e.getKey().isAlive() && e.getValue().length > 0
            && e.getValue()[0].getClassName().endsWith("PressureRunner"))
        .count();
    assertThat(busy).isEqualTo(12);
  }
}
