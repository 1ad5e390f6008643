import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Vector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * The jobs of the app, each from a fresh start of the MIDlet in MicroEmulator's headless host, with
 * the SMS network's stand-in, and with commands pressed as the phone's keys press them.
 */
public class JobsTest {
    private static final String NL = System.lineSeparator();

    @Before
    public void startMidlet() {
        // The counter is static, so it keeps its value across tests in the same JVM unless it is
        // zeroed before each start.
        SmsNetwork.openConnections = 0;
        // "--impl SmsNetwork" makes the emulator call SmsNetwork.registerImplementation, which
        // binds the "sms" scheme to it before the MIDlet opens any connection.
        Headless.main(new String[] {"--appclassloader", "system", "--impl", "SmsNetwork", "StartupMiddlet"});
    }

    @Test
    public void startShowsAllTitlesOnTheFirstEntry() {
        List list = (List) await("Chon tin nhan");
        // The titles count from 1 while the indices count from 0, so index 0 must read "SMS kute
        // 1" and index 23 "SMS kute 24".
        assertEquals(24, list.size());
        for (int i = 0; i < 24; i++) {
            assertEquals("SMS kute " + (i + 1), list.getString(i));
        }
        assertEquals(0, list.getSelectedIndex());
        assertEquals("[Chon, Thoat]", commandLabels().toString());
    }

    @Test
    public void chooseShowsThePictureAtThatPosition() {
        // 5 is an entry in the middle and 23 is the last of the 24 entries.
        for (int index : new int[] {5, 23}) {
            Form form = choose(index);
            assertEquals("0", phone(form).getString());
            assertEquals(AppController.messageBodies[index], ((StringItem) form.get(1)).getText());
            assertEquals("[Gui tin, Sua SMS, Tro lai, Thoat]", commandLabels().toString());
            // This returns to the list so that the next pass's choose finds "Chon tin nhan" on the
            // display.
            press("Tro lai");
        }
    }

    @Test
    public void sendPrintsThePictureToTheNumberAndReturnsToTheList() {
        phone(choose(7)).setString("0912345678");
        // The network prints with println, so each line ends in the platform separator: the
        // address line, then the body.
        assertEquals("SMS to sms://0912345678:" + NL + AppController.messageBodies[7] + NL, sendAndCapture());
        assertEquals(7, ((List) await("Chon tin nhan")).getSelectedIndex());
        // Zero means the connection opened for this send was closed again.
        assertEquals(0, SmsNetwork.openConnections);
    }

    @Test
    public void sendWithoutNumberSendsNothingSaysSoAndReturnsToTheList() {
        phone(choose(4)).setString("");
        // With no number, nothing may reach the network's print, and the app must show the "Loi"
        // alert instead.
        assertFalse(sendAndCapture().contains("SMS to"));
        assertEquals("Khong gui duoc tin nhan", ((Alert) await("Loi")).getString());
        // Even on the failed send, no connection is left open.
        assertEquals(0, SmsNetwork.openConnections);
        press("OK");
        assertEquals(4, ((List) await("Chon tin nhan")).getSelectedIndex());
    }

    @Test
    public void editedTextIsWhatGoesOut() {
        choose(2);
        press("Sua SMS");
        TextBox box = (TextBox) await("Noi dung SMS");
        assertEquals(AppController.messageBodies[2], box.getString());
        box.setString("Chuc em ngu ngon <3");
        press("OK");
        Form form = (Form) await("Gui tin");
        assertEquals("Chuc em ngu ngon <3", ((StringItem) form.get(1)).getText());
        phone(form).setString("0987654321");
        assertEquals("SMS to sms://0987654321:" + NL + "Chuc em ngu ngon <3" + NL, sendAndCapture());
    }

    @Test
    public void backFromEditRestoresTheStoredPicture() {
        choose(11);
        press("Sua SMS");
        ((TextBox) await("Noi dung SMS")).setString("dropped");
        press("Tro lai");
        Form form = (Form) await("Gui tin");
        assertEquals(AppController.messageBodies[11], ((StringItem) form.get(1)).getText());
    }

    @Test
    public void backReturnsToTheListOnTheEntryChosenLast() {
        choose(9);
        press("Tro lai");
        assertEquals(9, ((List) await("Chon tin nhan")).getSelectedIndex());
    }

    @Test
    public void exitFromTheListAndFromTheFormEndsTheMidlet() {
        await("Chon tin nhan");
        press("Thoat");
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof StartupMiddlet);

        // The first exit ended the MIDlet, so it is started again here to test the exit from the
        // form.
        startMidlet();
        choose(1);
        press("Thoat");
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof StartupMiddlet);
    }

    private static Form choose(int index) {
        ((List) await("Chon tin nhan")).setSelectedIndex(index, true);
        press("Chon");
        return (Form) await("Gui tin");
    }

    private static TextField phone(Form form) {
        return (TextField) form.get(0);
    }

    /** Presses "Gui tin" and returns what the SMS network printed meanwhile. */
    private static String sendAndCapture() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer at once. The finally block restores
        // the real output even if press throws.
        System.setOut(new PrintStream(printed, true));
        try {
            press("Gui tin");
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** The display shows each new screen a moment after setCurrent: wait for it. */
    private static Displayable await(String title) {
        // 100 tries of 50 ms each allow about 5 seconds for the screen to appear.
        for (int tries = 0; tries < 100; tries++) {
            Displayable current = display().getCurrent();
            if (current != null && title.equals(current.getTitle())) {
                return current;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The failure names the screen that was shown instead, to tell a wrong screen from a slow
        // one.
        throw new AssertionError("no screen " + title + ", but " + display().getCurrent());
    }

    /** The commands of the screen shown, in the order that the phone lists them. */
    private static ArrayList<Command> commands() {
        ArrayList<Command> commands = new ArrayList<Command>();
        Vector commandsUI = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commandsUI.size(); i++) {
            commands.add(((CommandUI) commandsUI.elementAt(i)).getCommand());
        }
        return commands;
    }

    private static ArrayList<String> commandLabels() {
        ArrayList<String> labels = new ArrayList<String>();
        for (Command command : commands()) {
            labels.add(command.getLabel());
        }
        return labels;
    }

    private static void press(String label) {
        // The screen is read once, before the search, and handed to commandAction as the screen on
        // which the command was pressed.
        Displayable current = display().getCurrent();
        for (Command command : commands()) {
            if (command.getLabel().equals(label)) {
                display().commandAction(command, current);
                return;
            }
        }
        // A label missing from the current screen fails the test, with the title of that screen in
        // the message.
        throw new AssertionError("no command " + label + " on " + current.getTitle());
    }
}
