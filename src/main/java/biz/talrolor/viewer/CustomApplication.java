/*
 * Turns a module id string into a new module object for the application. createModuleInstance
 * compares the id against a fixed set of literal names and constructs the matching module class
 * from that module's own package. Each successful call builds a fresh instance, so two calls with
 * the same id return two separate objects. An id that matches nothing is logged as an error and
 * yields null, which callers must be ready to receive.
 */
package biz.talrolor.viewer;

import biz.talrolor.common.Application;
import biz.talrolor.common.modules.Module;
import biz.talrolor.system.Log;
import biz.talrolor.ui.widgets.ClickListener;

public class CustomApplication extends Application {
    /**
     * No-argument constructor; all setup is left to the Application superclass.
     */
    public CustomApplication() {
    }

    /**
     * Passes the id and exit listener straight to the superclass and stores nothing here.
     */
    public CustomApplication(String id, ClickListener exitListener) {
        super(id, exitListener);
    }

    /**
     * Matching is exact and case-sensitive, so for example "Map" or " map" falls through every
     * branch to the error case.
     */
    @Override
    protected Module createModuleInstance(String id) {
        Module module;
        // Each test calls equals on the literal rather than on id, so a null id matches no branch
        // and ends in the logged error and a null result instead of a NullPointerException.
        if("bankbranchinfo".equals(id)) {
    		module = new biz.talrolor.modules.bankbranchinfo.Instance();
    	}
    	else if("banknews".equals(id)) {
    		module = new biz.talrolor.modules.banknews.Instance();
    	}
    	else if("requestcallback".equals(id)) {
    		module = new biz.talrolor.modules.requestcallback.Instance();
    	}
    	else if("services".equals(id)) {
    		module = new biz.talrolor.modules.services.Instance();
    	}
    	else if("ourteam".equals(id)) {
    		module = new biz.talrolor.modules.ourteam.Instance();
    	}
    	else if("catalogue".equals(id)) {
    		module = new biz.talrolor.modules.catalogue.Instance();
    	}
    	else if("msearch".equals(id)) {
    		module = new biz.talrolor.modules.msearch.Instance();
    	}
    	else if("cart".equals(id)) {
    		module = new biz.talrolor.modules.cart.Instance();
    	}
    	else if("schedule".equals(id)) {
    		module = new biz.talrolor.modules.schedule.Instance();
    	}
    	else if("exhibitors".equals(id)) {
    		module = new biz.talrolor.modules.exhibitors.Instance();
    	}
    	else if("speakers".equals(id)) {
    		module = new biz.talrolor.modules.speakers.Instance();
    	}
    	else if("newsfeed".equals(id)) {
    		module = new biz.talrolor.modules.newsfeed.Instance();
    	}
    	else if("twitterfeed".equals(id)) {
    		module = new biz.talrolor.modules.twitterfeed.Instance();
    	}
    	else if("blogs".equals(id)) {
    		module = new biz.talrolor.modules.blogs.Instance();
    	}
    	else if("personal_card".equals(id)) {
    		module = new biz.talrolor.modules.personal_card.Instance();
    	}
    	else if("photoalbum".equals(id)) {
    		module = new biz.talrolor.modules.photoalbum.Instance();
    	}
    	else if("textcard".equals(id)) {
    		module = new biz.talrolor.modules.textcard.Instance();
    	}
    	else if("textcards".equals(id)) {
    		module = new biz.talrolor.modules.textcards.Instance();
    	}
    	else if("contacts".equals(id)) {
    		module = new biz.talrolor.modules.contacts.Instance();
    	}    	
        else if("map".equals(id)) {
    		module = new biz.talrolor.modules.map.Instance();
    	}    	
        else if("servicebooking".equals(id)) {
    		module = new biz.talrolor.modules.servicebooking.Instance();
    	}    	
    	
    	else {
            // The message carries the requested id, so the log shows exactly which name had no
            // module.
            Log.error(getClass().getName(), "There is no module '"  + id + "'.");
            module = null;
        }
        return module;
    }
}
