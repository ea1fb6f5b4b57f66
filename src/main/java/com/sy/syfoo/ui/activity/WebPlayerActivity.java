package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.json.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 投屏：在当前WiFi里用SSDP搜索DLNA播放设备，点击设备后把影片地址推送过去播放
 */
public class WebPlayerActivity extends BaseActivity {

    private static final String SSDP_ADDRESS = System.getProperty("ssdp.host", "239.255.255.250");
    private static final int SSDP_PORT = 1900;
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final int SEARCH_TIMEOUT = 3000;

    @BindView(R.id.dcgP)
    ImageView ivBack;
    @BindView(R.id.dBaK)
    ImageView ivRefresh;
    @BindView(R.id.dABv)
    ImageView ivCastLogo;
    @BindView(R.id.dduL)
    TextView tvCastTitle;
    @BindView(R.id.dekP)
    TextView tvWifiAddress;
    @BindView(R.id.dCIy)
    ListView mDeviceList;
    @BindView(R.id.dgWM)
    TextView tv_no_device;

    private final List<CastDevice> devices = new ArrayList<>();
    private ArrayAdapter<CastDevice> deviceAdapter;
    private String playUrl;
    private String movieName;
    private boolean searching;

    /**
     * 支持投屏的DLNA设备
     */
    static class CastDevice {
        final String name;
        final String controlUrl;

        CastDevice(String name, String controlUrl) {
            this.name = name;
            this.controlUrl = controlUrl;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_player;
    }

    @Override
    protected String pageName() {
        return "WebPlayer";
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playUrl = getIntent().getStringExtra("playUrl");
        movieName = getIntent().getStringExtra("movieName");
        tvCastTitle.setText(movieName);
        tvWifiAddress.setText(getWifiName());
        deviceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, devices);
        mDeviceList.setAdapter(deviceAdapter);
        mDeviceList.setOnItemClickListener((parent, view, position, id) -> castTo(devices.get(position)));
        searchDevices();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.dcgP) {
            finish();
        } else if (view.getId() == R.id.dBaK) {
            searchDevices();
        }
    }

    private String getWifiName() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || wifiManager.getConnectionInfo() == null) {
            return "";
        }
        String ssid = wifiManager.getConnectionInfo().getSSID();
        return ssid == null || ssid.contains("unknown ssid") ? "" : ssid.replace("\"", "");
    }

    private void searchDevices() {
        if (searching) {
            return;
        }
        searching = true;
        tv_no_device.setVisibility(View.GONE);
        ThreadUtils.scheduleNow(() -> {
            List<CastDevice> found = new ArrayList<>();
            for (String location : ssdpSearch()) {
                CastDevice device = readDevice(location);
                if (device != null) {
                    found.add(device);
                }
            }
            ThreadUtils.runOnMain(() -> {
                searching = false;
                if (isFinishing()) {
                    return;
                }
                devices.clear();
                devices.addAll(found);
                deviceAdapter.notifyDataSetChanged();
                tv_no_device.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
            });
        });
    }

    /**
     * 发送M-SEARCH，收集应答里的设备描述地址
     */
    private Set<String> ssdpSearch() {
        Set<String> locations = new LinkedHashSet<>();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiManager.MulticastLock lock = wifiManager == null ? null : wifiManager.createMulticastLock("cast");
        try (MulticastSocket socket = new MulticastSocket()) {
            if (lock != null) {
                lock.acquire();
            }
            String search = "M-SEARCH * HTTP/1.1\r\n"
                    + "HOST: " + SSDP_ADDRESS + ":" + SSDP_PORT + "\r\n"
                    + "MAN: \"ssdp:discover\"\r\n"
                    + "MX: 2\r\n"
                    + "ST: " + AV_TRANSPORT + "\r\n\r\n";
            byte[] data = search.getBytes(StandardCharsets.UTF_8);
            socket.setSoTimeout(SEARCH_TIMEOUT);
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(SSDP_ADDRESS), SSDP_PORT));
            byte[] buffer = new byte[2048];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                String reply = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                Matcher matcher = Pattern.compile("(?im)^location:\\s*(\\S+)").matcher(reply);
                if (matcher.find()) {
                    locations.add(matcher.group(1));
                }
            }
        } catch (SocketTimeoutException ignore) {
            //搜索结束
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (lock != null && lock.isHeld()) {
                lock.release();
            }
        }
        return locations;
    }

    /**
     * 读设备描述，取名称和AVTransport的控制地址
     */
    private CastDevice readDevice(String location) {
        try {
            String xml = request(location, null, null);
            Matcher name = Pattern.compile("<friendlyName>(.*?)</friendlyName>", Pattern.DOTALL).matcher(xml);
            Matcher service = Pattern.compile("<serviceType>" + Pattern.quote(AV_TRANSPORT)
                    + "</serviceType>.*?<controlURL>(.*?)</controlURL>", Pattern.DOTALL).matcher(xml);
            if (!service.find()) {
                return null;
            }
            String controlUrl = new URL(new URL(location), service.group(1).trim()).toString();
            return new CastDevice(name.find() ? name.group(1).trim() : location, controlUrl);
        } catch (Exception e) {
            return null;
        }
    }

    private void castTo(final CastDevice device) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        ThreadUtils.scheduleNow(() -> {
            boolean ok;
            try {
                soap(device, "SetAVTransportURI", "<CurrentURI>" + escape(playUrl) + "</CurrentURI><CurrentURIMetaData></CurrentURIMetaData>");
                soap(device, "Play", "<Speed>1</Speed>");
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            final boolean success = ok;
            ThreadUtils.runOnMain(() -> ToastUtils.show(success ? device.name : getString(R.string.retry)));
        });
    }

    private void soap(CastDevice device, String action, String args) throws Exception {
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:" + action + " xmlns:u=\"" + AV_TRANSPORT + "\"><InstanceID>0</InstanceID>" + args
                + "</u:" + action + "></s:Body></s:Envelope>";
        request(device.controlUrl, "\"" + AV_TRANSPORT + "#" + action + "\"", body);
    }

    private String request(String url, String soapAction, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(SEARCH_TIMEOUT);
        connection.setReadTimeout(SEARCH_TIMEOUT);
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            connection.setRequestProperty("SOAPAction", soapAction);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() / 100 != 2) {
            throw new IllegalStateException(url + " " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
