/*
 * Upload worker that repeatedly POSTs a 153600-byte zero-filled buffer over HTTPS to one URL,
 * adding each sent buffer's size in kilobytes to a static counter that a sampling thread reads.
 * Mode 0 adds to SpeedTestUploadThread's counter under a lock on that class; any other mode adds
 * to SpeedTestThread's counter. Each request installs the default SSL socket factory and a
 * HostMatchVerifier bound to this worker, and waits for the response code before counting. The
 * loop returns after the first request that ends 8 s or more after the start, and any exception
 * also ends it.
 */
package speedtest;

import java.io.DataOutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class UploadWorker extends Thread
{
    /**
     * Read by HostMatchVerifier to check the host name during the TLS handshake.
     */
    public final URL url;
    /**
     * 0 selects the SpeedTestUploadThread counter; any other value selects SpeedTestThread's
     * counter.
     */
    public final int mode;

    public UploadWorker(URL url, int mode) {
        this.mode = mode;
        this.url = url;
    }

    @Override
    public final void run()
    {
        DataOutputStream os;
        // 153600 bytes is 150 KiB per POST.
        int data_size = 153600;
        byte[] data = new byte[data_size];
        // Start of this worker's 8-second window, taken once before the first request.
        long ts = System.currentTimeMillis();
        try
        {
            do
            {
                // A fresh connection on each pass; the cast that follows throws
                // ClassCastException, which ends the worker, if the URL is not https.
                URLConnection setup_connection = this.url.openConnection();
                switch (this.mode){
                    case 0: {
                        HttpsURLConnection conn = (HttpsURLConnection) setup_connection;
                        // setDoOutput must be set before getOutputStream so that the connection
                        // can send a request body.
                        conn.setDoOutput(true);
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty("Connection", "Keep-Alive");
                        HttpsURLConnection urlConnection = (HttpsURLConnection)conn;
                        urlConnection.setSSLSocketFactory(
                                (SSLSocketFactory)SSLSocketFactory.getDefault());
                        // Passes this worker to the verifier, which reads url from it.
                        urlConnection.setHostnameVerifier(new HostMatchVerifier(this, 0));
                        conn.connect();
                        os = new DataOutputStream(conn.getOutputStream());
                        os.write(data, 0, data_size);
                        os.flush();
                        // Waiting for the response code means a buffer is counted only after the
                        // server has replied.
                        conn.getResponseCode();
                        // 153600 / 1024.0 is 150.0, so the int cast adds exactly 150. The four
                        // workers add to one counter, one at a time.
                        synchronized (SpeedTestUploadThread.class) {
                            SpeedTestUploadThread.byte_total_send = (int)(SpeedTestUploadThread.byte_total_send + data_size / 1024.0D);
                        }
                        // Stop after 8 seconds of sending
                        if ((System.currentTimeMillis() - ts) / 1000.0D >= 8) {
                            return;
                        }
                        os.close();
                        conn.disconnect();
                        break;
                    }
                    default: {
                        HttpsURLConnection conn = (HttpsURLConnection) setup_connection;
                        conn.setDoOutput(true);
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty("Connection", "Keep-Alive");
                        HttpsURLConnection urlConnection = (HttpsURLConnection)conn;
                        urlConnection.setSSLSocketFactory(
                                (SSLSocketFactory)SSLSocketFactory.getDefault());
                        // Same verifier as mode 0, bound to this worker so the host check uses its
                        // URL.
                        urlConnection.setHostnameVerifier(new HostMatchVerifier(this,1));
                        conn.connect();
                        os = new DataOutputStream(conn.getOutputStream());
                        os.write(data, 0, data_size);
                        os.flush();
                        conn.getResponseCode();
                        // Adds the same 150-kilobyte step; for example, three finished POSTs leave
                        // the counter at 450.
                        SpeedTestThread.byte_total_send = (int)(SpeedTestThread.byte_total_send + data_size / 1024.0D);
                        // Stop after 8 seconds of sending
                        if ((System.currentTimeMillis() - ts) / 1000.0D >= 8) {
                            return;
                        }
                        os.close();
                        conn.disconnect();
                        break;
                    }
                }
            }while (true);
        }
        catch (Exception e)
        {
            // Any I/O or cast failure stops only this worker; the other workers and the sampling
            // loop keep running.
            e.printStackTrace();
        }
    }
}
