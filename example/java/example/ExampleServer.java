/*
 * Starts an embedded Tomcat on port 8080 that serves the example webapp at the root context, then
 * blocks until the server stops.
 */
package example;

import java.io.File;

import org.apache.catalina.startup.Tomcat;

/**
 * 示例服务器:嵌入式Tomcat在8080端口运行example/webapp
 */
public class ExampleServer {

	public static void main(String[] args) throws Exception {
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir("target/tomcat");
		tomcat.setPort(8080);
		// getConnector creates the default connector on the set port if none exists yet.
		tomcat.getConnector();
		tomcat.getServer().setParentClassLoader(ExampleServer.class.getClassLoader());
		tomcat.addWebapp("", new File("example/webapp").getAbsolutePath());
		tomcat.start();
		tomcat.getServer().await();
	}
}
