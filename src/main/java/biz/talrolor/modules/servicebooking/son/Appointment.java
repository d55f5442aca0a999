/*
 * Carries one booking request built by BookingPage and turns it into the JSON body posted to the
 * appointments command. The constructor stores the values and converts the numeric gender.
 * toJSONString nests the resource id under master and wraps the single service id in an array.
 */
package biz.talrolor.modules.servicebooking.son;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Appointment
{
    public int salonID;
    public Service service;
    public String date;//        дата в формате 2016-02-09 14:02:15
    public Resource resource;
    public String comment;
    public String phone;
    public String email;
    public String name;//           Full name - Имя Фамилия
    public String gender;//          пол клиента "M" / "F"

    /**
     * gender 0 becomes "M"; every other value, such as 1 or -1, becomes "F".
     */
    public Appointment(int salonID, Service service, Resource resource, String date, String comment, String phone, String email, String name, int gender) {
        this.salonID = salonID;
        this.date = date;
        this.resource = resource;
        this.service=service;
        this.comment=comment;
        this.phone=phone;
        this.email=email;
        this.name=name;
        this.gender= gender==0?"M":"F";
    }

    /**
     * Reads fields of service and resource, so both must be non-null when this is called.
     */
    public String toJSONString() throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("salon", salonID);
        // sex comes from the service, not the client: male and female both set gives "U", only
        // male gives "M", and anything else, including neither, gives "F".
        json.put("sex", (service.male&&service.female)?"U":service.male?"M":"F");
        json.put("date", date);
        JSONObject master = new JSONObject();
        master.put("id", resource.resourceID);
        json.put("master", master);
        JSONArray jsonServices = new JSONArray();
        jsonServices.put(service.serviceID);
        json.put("services", jsonServices);
        json.put("comment", comment);
        json.put("phone", phone);
        json.put("email", email);
        json.put("name", name);
        json.put("gender", gender);
        return json.toString();
    }

    @Override public String toString()
    {
        return "Appointment{" +
                "salonID=" + salonID +
                ", service=" + service +
                ", date='" + date + '\'' +
                ", resource=" + resource +
                ", comment='" + comment + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}
