package biz.talrolor.system;

/**
  Phone calls not supported (no GSM module available or the operation is not
  possible under the current conditions).
*/
public final class PhoneCallsNotSupportedException extends Exception
{
}
