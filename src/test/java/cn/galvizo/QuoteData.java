package cn.galvizo;

import static org.junit.Assert.fail;

import android.os.Looper;
import cn.galvizo.stub.QuoteServer;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.robolectric.Shadows;

/** The quote server stand-in over a new data folder, for the tests. */
public final class QuoteData
{
	private static QuoteServer server;
	private static File dir;

	/** Starts the stand-in on a free port and points the app at it; call after the activity started. */
	public static void start() throws Exception
	{
		stop();
		dir = Files.createTempDirectory("quotes").toFile();
		server = new QuoteServer(dir, 0);
		AppConfig.serverUrl = "http://localhost:" + server.getPort();
	}

	/** Lets the requests on their way end and hand their answers back, then stops the stand-in. */
	public static void stop() throws InterruptedException
	{
		await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("quote request")));
		if (server != null)
			server.stop();
		server = null;
	}

	/** Gives the stand-in the data file KIND/KEY, e.g. write("quote/600000", "price=1050\n"). */
	public static void write(String path, String text) throws IOException
	{
		File file = new File(dir, path + ".txt");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** Runs the main looper until the condition holds, for at most five seconds. */
	public static void await(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 500; i++)
		{
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			Thread.sleep(10);
		}
		fail("timed out");
	}
}
