/*
 * Starts the application and gives the controller a way to change the visible screen.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class StartupMiddlet extends MIDlet {
    private Display display;
    public static AppController controller;
    
    public void startApp() {
        // startApp also runs when the MIDlet resumes after a pause, so each call builds a new
        // controller and new screens and shows the list with the first entry selected.
        controller = new AppController(this);
        controller.showMessageList();
    }
    
    public void setCurrentScreen(Displayable screen) {
        // The Display for this MIDlet is looked up on every call; the field only keeps the latest
        // one.
        display = Display.getDisplay(this);
        display.setCurrent(screen);
    }
    
    public void setCurrentScreen(Alert alert, Displayable next) {
        display = Display.getDisplay(this);
        display.setCurrent(alert, next);
    }
        
    protected void destroyApp(boolean unconditional) {
    }
    
    protected void pauseApp() {
    }
}
