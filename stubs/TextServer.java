/**
 * Stand-in for the real text server, for trying the library here: run with
 * java stubs/TextServer.java
 * Listens on port 2710, reads the zero byte that each client sends first, then its frames,
 * prints each string and sends it back, framed the same way, to every client connected.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TextServer
{
	static List<OutputStream> clients = new CopyOnWriteArrayList<OutputStream>();

	public static void main( String[] args ) throws Exception
	{
		ServerSocket server = new ServerSocket( 2710 );
		for (;;)
		{
			Socket s = server.accept();
			new Thread( () -> serve( s ) ).start();
		}
	}

	static void serve( Socket s )
	{
		OutputStream out = null;
		try ( s )
		{
			InputStream in = s.getInputStream();
			out = s.getOutputStream();
			clients.add( out );
			in.read();
			for ( int header; ( header = in.read() ) >= 0; )
			{
				// The frame is sent back as it came: header, length bytes, body
				ByteArrayOutputStream frame = new ByteArrayOutputStream();
				frame.write( header );
				int length = header + 1;
				if ( header >= 0x80 )
				{
					length = ( header & 0x1F ) + 1;
					for ( int i = 1; i <= ( header >> 5 & 3 ) + 1; i++ )
					{
						int b = in.read();
						frame.write( b );
						length += b << 8 * ( i - 1 ) + 5;
					}
				}
				byte[] body = in.readNBytes( length );
				if ( body.length < length )
					break;
				System.out.println( new String( body, StandardCharsets.UTF_8 ) );
				frame.writeBytes( body );
				for ( OutputStream client : clients )
					try { frame.writeTo( client ); } catch ( Exception exc ) { clients.remove( client ); }
			}
		}catch( Exception exc ){}
		clients.remove( out );
	}
}
