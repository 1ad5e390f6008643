/*
 * Holds the fixed catalogue of SMS titles and bodies and routes the user between the three screens
 * it creates. The MIDlet builds one controller, which builds a list screen, a compose form and an
 * edit screen, each keeping a reference back to it. The screens never switch the display
 * themselves; they call the show methods here, which hand a Displayable to the MIDlet. Navigation
 * runs from the list to the compose form by index, from the form to the edit box by the form's
 * remembered index, and from the edit box back to the form with either the typed text or the stock
 * body. The two static arrays are shared by all screens and read only by index.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public final class AppController {
    /**
     * Titles shown in the selection list, in the same order as messageBodies. The list position
     * the user picks is passed straight on as the body index, so entry i here labels body i. Both
     * arrays hold 24 entries, and adding or removing one without the other breaks that pairing.
     */
    public static String[] messageTitles = {
        "SMS kute 1", "SMS kute 2", "SMS kute 3", "SMS kute 4", "SMS kute 5",
            "SMS kute 6", "SMS kute 7", "SMS kute 8", "SMS kute 9", "SMS kute 10",
            "SMS kute 11", "SMS kute 12", "SMS kute 13", "SMS kute 14", "SMS kute 15",
            "SMS kute 16", "SMS kute 17", "SMS kute 18", "SMS kute 19", "SMS kute 20",
            "SMS kute 21", "SMS kute 22", "SMS kute 23", "SMS kute 24",
    };

    /**
     * Stock message texts, indexed in step with messageTitles. Each string embeds newline
     * characters for its line breaks and is used verbatim in three places: appended to the compose
     * form, sent as the SMS payload, and loaded as the initial content of the edit TextBox. That
     * TextBox is created with a 500-character maximum, and TextBox rejects initial text longer
     * than its maximum, so every body here must stay within 500 characters.
     */
    public static String[] messageBodies = {
        "☆ •.¸(`'•.¸*¤*¸.•'´)¸.•" +
                "\n».•º`•.LOVE.•´º•.«" +
                "\n☆.•'(¸.•'´*¤*`'•.¸)`'•." +
                "\n、、、、、、" +
                "\n☆•.¸(`'•.¸*¤*¸.•'´)¸.•" +
                "\n».•º`•. YOU.•´º•.«" +
                "\n☆.•'(¸.•'´*¤*`'•.¸)`'•." +
                "\n、、、、、、" +
                "\n☆•.¸(`'•.¸*¤*¸.•'´)¸.•" +
                "\n».•º`• .FOR.•´º•.«" +
                "\n☆.•'(¸.•'´*¤*`'•.¸)`'•." +
                "\n、、、、、、" +
                "\n☆•.¸(`'•.¸*¤*¸.•'´)¸.•" +
                "\n».•º`• .EVER.•´º•.«" +
                "\n☆.•'(¸.•'´*¤*`'•.¸)`'•.\n",
        
        "    .:!|!:._.:!|!:." +
                "\n     \"::: anh :::\"" +
                "\n        \"-!|!-\"" +
                "\n    .:!|!:._.:!|!:." +
                "\n      \"::: yeu ::\"" +
                "\n         \"-!|!-\"" +
                "\n    .:!|!:._.:!|!:." +
                "\n      \":: em .::\"" +
                "\n        \"-!|!-\"" +
                "\n.:!|!:._.:!|!:._.:!|!:." +
                "\n   \":: mai mai ! ::\"" +
                "\n   \"'-!|!-\"\"-!|!-'\"\n",
                
        "(`'•.¸(`'•.¸¸.•'´)¸.•'´)" +
                "\n »:.•º`•.I s2 U.•´º•.:«" +
                "\n(¸.•'´(¸.•'´*`'•.¸)`'•.¸)" +
                "\n <><*.*><><*.*><><*.*><>" +
                "\n  # .. __::_______ #" +
                "\n # /__________/ \\ #$" +
                "\n # |_[]_[]___ |_| #@" +
                "\n |______^.$$$$.^_____| ",
                
        "......*.*.*......*.*.*......" +
                "\n.*.*......*.*..*.*....*.*..." +
                "\n*.*............*...........*" +
                "\n...*.*......love.....*.*...." +
                "\n......*..*...........*.*...." +
                "\n..........*.* .* .*.*......." +
                "\n..............*.*..........." +
                "\n\n......*.*.*......*.*.*......" +
                "\n.*.*......*.*..*.*....*.*..." +
                "\n*.*............*...........*" +
                "\n...*.*......you......*.*...." +
                "\n......*..*...........*.*...." +
                "\n..........*.* .*.*.*........" +
                "\n.............*.*............\n\n",
                
        "    tỚ mÚn nÓi lÀ...]" +
                "\n    ...tỚ thÍk kẬu.!" +
                "\n    ,*\"\"\"\"*, ,*\"\"\"\"*," +
                "\n    (0 ' _ ' ) ( '_ '* )" +
                "\n   =(,,)=(,,)=(,,)=(,,)=!!!" +
                "\n            ]" +
                "\n        Uk..! :-) ]" +
                "\n    Nè.! kẬu ngỒi xÊ" +
                "\n        ra,nÓng",
                
        " ()\"\"\"() ,@" +
                "\n ( '(;)' ) ,@@@@" +
                "\n=(,,)=(\"')<-@@@@@" +
                "\n(\"\"),,,(\"\") \"@@@" +
                "\nRose for my love",
                
        "_______(¯`•.¸¸.•´¯)" +
                "\n______(¯`• .• ´¯)" +
                "\n____(¯`• .• ´¯)" +
                "\n__(¯`• .• ´¯) Loving you" +
                "\n_(¯`• . .•¯) " +
                "\n_(¯`• .• ´¯) today" +
                "\n_(¯`• .• ´¯) " +
                "\n__(¯`• .• ´¯) and" +
                "\n__(¯`• .• ´¯)" +
                "\n____(¯`• .• ´¯) forever" +
                "\n_____(¯`• .• ´¯)" +
                "\n_______(¯`• .• ´¯)" +
                "\n_________(¯`• .• ´¯)",
                
        "| x Love x |'|' ;; ;;___." +
                "\n|_…_bus_…_=|= _|_|…, ] |" +
                "\n'(@)'(@)''' ;;;'''(@)(@)",
                
        " .:*\"\"\"*:.:*\"\"\"*:." +
                "\n *...............* Chuc" +
                "\n *....mai mai....* em" +
                "\n  \"....[ÿ]êü....\" hanh" +
                "\n   \"....em....\" phuc" +
                "\n     \"......\" trong" +
                "\n       \".\" ngay" +
                "\n   Valentine•2012",
                
        "       ('''*.*''')" +
                "\n('''*.*''')...('''*.*''')" +
                "\n     '*.,Anh Yeu Em*'" +
                "\n       ('''*.*''')" +
                "\n         '*...*'" +
                "\n . ..:valentine:.. ." +
                "\n__:+____:+:____+:__" +
                "\n..· ··÷¦÷·· ·· ··÷¦÷·· ··" +
                "\n ¤.. __::________ ¤¤" +
                "\n¤. /__________/  \\  ¤¤" +
                "\n ¤.| _[]_[] _ |_'| ¤¤ ",
                
        "Voi the gioi . . . .  ." +
                "\nem chi la . . . . . . . ." +
                "\n1 ai do. . . . . . . . . ." +
                "\nnhung. . . . . . . . . . ." +
                "\nvoi anh. . . . . . . . . ." +
                "\nem la . . . . . . . . . . ." +
                "\nca the gioi. . . . . . . ." +
                "\n. . . . . . . . . . . . ." +
                "\n..... .   (\\(\\  (\\(\\ . . . . " +
                "\n._._..  ( . )  ( . ) . ." +
                "\n____ (. o. )(. o )__",
                
        "   .*\" ._. \"\" ._. \"*." +
                "\n   \".....IloveU.....\"" +
                "\n      \" ._.\"\"\"._. \"" +
                "\n(`'·.¸(`'·.¸¤¸.·'´)¸.·'´)" +
                "\n    (»°*Valentine*°«)" +
                "\n  °¶-¶äppy and ¶-¶äppy°" +
                "\n °~~°~~~°~~~°~~~°~~~°~~°" +
                "\n     ™ ¶_ove ß@ßY ™",
                
        "___Miss You__Miss You" +
                "\n_Miss You Miss You Miss" +
                "\nMiss You Miss You Miss Y" +
                "\n_Miss You Miss You Miss O" +
                "\n__Miss You Miss You Mis" +
                "\n___Miss You Miss You U" +
                "\n____Miss You Miss Mis" +
                "\n_____Miss You Miss Y" +
                "\n______Miss You Miss" +
                "\n________Miss  You " +
                "\n__________Miss\n",
                
        " ____When__it hurts" +
                "\n_to look back _____and" +
                "\nyou're___________scared  " +
                "\nto look ___________ahead" +
                "\n_Look beside_______you" +
                "\n__I will _______always" +
                "\n____be_______there" +
                "\n______for___You." +
                "\n________Lover ",
                
        "_---***--_--***---_" +
                "\n*-_ My endless _-*" +
                "\n   *-_*love* -*" +
                "\n      *- _ -*" +
                "\n  _I___LOVE__YOU_" +
                "\n*(¨`•.•´¨)(¨`•.•´¨)*" +
                "\n **`•.(¨`•.•´¨)..•´**" +
                "\n    ***`•.¸.•´*** ",
                
        "\\'\"\\..../\"'/;\"*,*\" ;" +
                "\n \\..\\ /.alentine" +
                "\n   \\._./ '*.,.*'" +
                "\n\\'\"\\..../\"'/;\"*,*\" ;" +
                "\n \\..\\ /../ ui -..\"" +
                "\n   \\._./ '*.,.*'" +
                "\n\\'\"\\..../\"'/;\"*,*\" ;" +
                "\n \\..\\ /../ e~ -..\"" +
                "\n   \\._./ '*.,.*' ",
                
        "·.¸(`'·.¸*¤*¸.·'´)¸.· " +
                "\n ».·º`· .FOR.·´º·.« " +
                "\n.·'(¸.·'´*¤*`'·.¸)`'·. " +
                "\n,~,~,~,~,~,~,~,~,~,~, " +
                "\n·.¸(`'·.¸*¤*¸.·'´)¸.· " +
                "\n ».·º`· .EVER.·´º·.« " +
                "\n.·'(¸.·'´*¤*`'·.¸)`'·. " +
                "\n+:.*.:+:.*.:+:.*.:+:.*." +
                "\n$$$MY LOVE$$$HAPPY$$$",
                
        "       ('''*.*''')" +
                "\n('''*.*''')...('''*.*''')" +
                "\n    '*., Love you ,.'*" +
                "\n       ('''*.*''')" +
                "\n          '*?*'" +
                "\n;:*:;*;:*:;*;:*:;*;:*:;*" +
                "\n(¯`v´¯)___Now____" +
                "\n_•.¸.•´_____And______" +
                "\n¸.•... ¸.•*¨)_Forever_" +
                "\n(¸.•´ (¸.•´ .•´ ¸¸.•¨¯)",
                
        " *(¨`•.•´¨)(¨`•.•´¨)*" +
                "\n **`•.(¨`•.•´¨)..•´**" +
                "\n    ***`•.¸.•´***" +
                "\n    I___LOVE___YOU" +
                "\n   (¯`v´¯)(¯`v´¯)F" +
                "\n.´¯`·.¸.·´`·.¸.·´ ¯`.O" +
                "\n`..ILOVEYOU..´R" +
                "\n `.. ............... ..´E" +
                "\n   ` ...............´V" +
                "\n       \".......\"E" +
                "\n           R",
                
        ",*\"\"\"\"*, ,*\"\"\"\"*," +
                "\n(0 ' _ ' ) ( '_ ' * )" +
                "\n=(,,)=(,,)=(,,)=(,,)=!!!" +
                "\n*(¨`•.•´¨)(¨`•.•´¨)*" +
                "\n**`•.(¨`•.•´¨)..•´**" +
                "\n   ***`•.¸.•´***" +
                "\n  mai mai ben nhau!" +
                "\n   »™ ¶_ove ß@ßY ™«" +
                "\n`'•.¸(`'•.¸*¤*¸.•'´)¸.•'´" +
                "\n`'•.¸(`'•.¸*¤*¸.•'´)¸.•'´",
                
        "/)/) (\\(\\" +
                "\n(^.^) (^_^ )" +
                "\n('')(\"))o(\")(\") )/" +
                "\nHappy together!!",
                
        "     $$$$$$_$$$$$$" +
                "\n    $$$$$$$$$$$$$$$" +
                "\n  '$$$$$$$$$$$$$$$$$'" +
                "\n   $$$$$$$. i .$$$$$" +
                "\n     $$$. love . $$$" +
                "\n       $$$. u .$$$" +
                "\n         $$$$$$$" +
                "\n           $$$" +
                "\n            $",
                
        "(`•¸(`'•¸¤*¤¸-'´)¸•´)" +
                "\n «´¨`•.¤:Öx:¤.•´¨`»" +
                "\n(¸.´(¸.•´¤*¤`•.¸)`.¸)" +
                "\n     *~*___*~*" +
                "\n   *___*_*___*" +
                "\n   *_I__*____*" +
                "\n     *_love___*" +
                "\n       *_you_*" +
                "\n          *_*" +
                "\n            *" +
                "\n(`•¸(`•¸¤*¤¸-´)¸•´)" +
                "\n«´¨`•.¤:ßx:¤.•´¨`»" +
                "\n(¸.´(¸.´¤*¤`.¸)`.¸)\n",
                
        "        `.`.`.3" +
                "\n*****(¨`·.·´¨)****" +
                "\n**(¨`·.·´¨).(¨`·.·´¨)**" +
                "\n(¨·.·´`.¸·´`·¸.´`·.·¨)**" +
                "\n*`.¸.·´*I LOVE U*" +
                "\n**(¨`·.·´¨) (¨`·.·´¨)**" +
                "\n***`·.¸(¨`·.·´¨)..·´***" +
                "\n******`·.¸.·´******"
    };
    
    /**
     * Created once in the constructor and reused; each call to showEditScreen has it build a fresh
     * TextBox.
     */
    private EditMessageScreen editScreen;
    
    /**
     * The single compose form, whose contents are rebuilt in place by showMessageBody and
     * showMessageText, so the same Form object is the one made current each time.
     */
    private ComposeForm composeForm;
    
    /**
     * Kept for the life of the controller so its remembered selection carries over between visits
     * to the list.
     */
    private MessageListScreen messageListScreen;
    
    /**
     * Needed to make screens current and to end the application; every display change here goes
     * through it.
     */
    private StartupMiddlet midlet;

    /**
     * The screens are built before the MIDlet reference is stored; this order works because their
     * constructors only store the controller and never call a show method. The compose form starts
     * with body 0 and the phone number "0".
     */
    public AppController(StartupMiddlet midlet) {
        messageListScreen = new MessageListScreen(this);
        composeForm = new ComposeForm("Gui tin", this, 0);
        editScreen = new EditMessageScreen(this,0);
        this.midlet = midlet;
    }

    /**
     * Tells the MIDP runtime that the MIDlet has entered the destroyed state; the runtime does not
     * call destroyApp in response.
     */
    public final void exitApp() {
        midlet.notifyDestroyed();
    }

    /**
     * Builds a new List on every call rather than reusing the previous one, with the entry last
     * chosen already selected. This is the screen shown at startup, after Tro lai from the compose
     * form, and after a successful send.
     */
    public final void showMessageList() {
        if (messageListScreen != null) {
            midlet.setCurrentScreen(messageListScreen.buildList());
        }
    }
    
    /**
     * A failed send is shown in an alert, and the list comes back when the alert is dismissed.
     */
    public final void showSendError() {
        // The alert is shown first, and the freshly built list is passed as the screen that
        // follows it, so the user lands on the list with the last chosen entry still selected.
        if (messageListScreen != null) {
            midlet.setCurrentScreen(new Alert("Loi", "Khong gui duoc tin nhan", null, AlertType.ERROR),
                    messageListScreen.buildList());
        }
    }
    
    /**
     * The TextBox is filled with the stock body at messageIndex, not with the text the compose
     * form currently shows, so reopening the editor after an edit starts again from the original.
     * For example, after picking index 2, editing the text and pressing OK, Sua SMS still loads
     * messageBodies[2] unchanged.
     */
    public final void showEditScreen(int messageIndex){
        if (editScreen != null){
            midlet.setCurrentScreen(editScreen.buildTextBox(messageIndex));
        }
    }

    /**
     * Called both from the list and from the edit box's Tro lai. Either way the form is reset to
     * the stock body at messageIndex and its phone field goes back to "0", which discards a typed
     * number or edited text. Callers pass list positions, which range from 0 to 23.
     */
    public final void showMessageBody(int messageIndex) {
        if (composeForm != null) {
            composeForm.setMessageBody(messageIndex);
            midlet.setCurrentScreen(composeForm);
        }
    }
    
    /**
     * Shows caller-supplied text, the edited TextBox contents, in the compose form in place of the
     * stock body. The form's remembered index is left unchanged, so a later Sua SMS still opens
     * that index's stock body, and the phone field is again reset to "0".
     */
    public final void showMessageText(String messageBody){
        if (composeForm != null) {
            composeForm.setMessageText(messageBody);
            midlet.setCurrentScreen(composeForm);
        }
    }
}
