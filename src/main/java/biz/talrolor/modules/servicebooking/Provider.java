/*
 * Contract for a booking backend that supplies the module's opening page.
 */
package biz.talrolor.modules.servicebooking;

import biz.talrolor.common.modules.ModulePage;

public interface Provider {
    
    ModulePage createFirstModulePage();
    
}
