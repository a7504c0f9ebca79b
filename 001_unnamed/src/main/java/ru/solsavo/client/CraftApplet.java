/*
 * Runs the game inside an AWT applet. init builds the canvas and the SolsaVo game from applet
 * parameters. The canvas callbacks start and stop a single game thread, and main plays the
 * browser's part on the desktop. The game thread exists only between startGameThread and
 * stopGameThread; stopping clears the game's running flag and then waits for the loop to end.
 */
package ru.solsavo.client;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

// The applet: a GameCanvas that starts the game thread when it is shown and stops it when it is removed.
public class CraftApplet extends Applet
{
    private Canvas canvas;
    private SolsaVo game;
    private Thread gameThread;

    @Override
    public void init()
    {
        this.canvas = new GameCanvas(this);
        // Fullscreen is on only when the parameter is exactly "true"; a missing parameter gives
        // false.
        this.game = new SolsaVo(this, this.canvas, getWidth(), getHeight(), "true".equals(getParameter("fullscreen")));
        if (getParameter("username") != null)
        {
            // A session needs only a username; if sessionid is absent, its null value is passed
            // along.
            this.game.session = new PlayerProfile(getParameter("username"), getParameter("sessionid"));
        }
        setLayout(new BorderLayout());
        add(this.canvas, BorderLayout.CENTER);
        this.canvas.setFocusable(true);
        validate();
    }

    // GameCanvas.addNotify
    public void startGameThread()
    {
        // The null check means repeated addNotify calls start at most one thread.
        if (this.gameThread == null)
        {
            this.gameThread = new Thread(this.game, "Game main thread");
            this.gameThread.start();
        }
    }

    // GameCanvas.removeNotify
    public void stopGameThread()
    {
        if (this.gameThread == null)
        {
            return;
        }
        // running is volatile, so the loop on the game thread sees the change at its next check.
        this.game.running = false;
        try
        {
            // Waits at most ten seconds. An interrupt during the wait is ignored, and the
            // reference is dropped either way.
            this.gameThread.join(10000L);
        }
        catch (InterruptedException e)
        {
        }
        this.gameThread = null;
    }

    @Override
    public void destroy()
    {
        stopGameThread();
    }

    // Launcher doing the applet host's part: a window, EmbeddedApplet as the stub, then init and start.
    // Arguments are applet parameters as key=value (username, sessionid, fullscreen); without a username there is no session.
    public static void main(String[] args)
    {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("sessionid", "");
        parameters.put("fullscreen", "false");
        for (String arg : args)
        {
            int split = arg.indexOf('=');
            // split > 0 skips arguments that have no '=' or start with '=', so a key is never
            // empty. A repeated key keeps its last value, e.g. username=a username=b gives b.
            if (split > 0)
            {
                parameters.put(arg.substring(0, split), arg.substring(split + 1));
            }
        }
        CraftApplet applet = new CraftApplet();
        applet.setStub(new EmbeddedApplet(parameters));
        Frame window = new Frame("SolsaVo");
        window.setLayout(new BorderLayout());
        window.add(applet, BorderLayout.CENTER);
        applet.setPreferredSize(new java.awt.Dimension(854, 480));
        // pack sizes the window around the applet's 854x480 preferred size.
        window.pack();
        window.setLocationRelativeTo(null);
        window.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent event)
            {
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        window.setVisible(true);
        // init runs after pack, so the getWidth and getHeight calls in init see the laid-out size
        // rather than zero.
        applet.init();
        applet.start();
    }
}
