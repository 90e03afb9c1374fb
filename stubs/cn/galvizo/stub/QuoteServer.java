package cn.galvizo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * STAND-IN for the app's quote server, which cannot be had here. It answers the app's requests
 * GET /KIND/KEY with the data file DIR/KIND/KEY.txt that the user gives it, and 404 when there is
 * none; it has no answers of its own. The kinds and their lines:
 *   quote/CODE              name=..., price=..., preClose=..., settlePrice=..., open=..., high=...,
 *                           low=..., amount=..., turnover=..., attributes=..., bid=P:V,..., ask=P:V,...
 *   history/CODE-PERIOD     date,open,high,low,close,volume (CODE-PERIOD-q: adjusted for rights)
 *   ticks/CODE              time,price,volume,netFlow
 *   links/CODE              code,name of the blocks linked to the goods
 *   block/NAME              code,name,price,preClose of the goods of a block or list
 *   news/CHANNEL-CODE       title|summary|time
 * Start: java stubs/cn/galvizo/stub/QuoteServer.java DIR [PORT]   (PORT 8650 by default)
 */
public class QuoteServer
{
	private final HttpServer server;
	private final File dir;

	public QuoteServer(File dir, int port) throws IOException
	{
		this.dir = dir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		File file = new File(dir, path + ".txt");
		byte[] body = path.contains("..") || !file.isFile() ? null : Files.readAllBytes(file.toPath());
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null)
		{
			OutputStream output = exchange.getResponseBody();
			output.write(body);
			output.close();
		}
		exchange.close();
	}

	public static void main(String[] args) throws IOException
	{
		QuoteServer server = new QuoteServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8650);
		System.out.println("quote server on port " + server.getPort() + ", data in " + args[0]);
	}
}
