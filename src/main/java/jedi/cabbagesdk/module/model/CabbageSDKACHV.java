/*
 * Each setter writes one key of a private Bundle, so a report holds only the keys that were set,
 * and calling a setter again overwrites the earlier value.
 */
package jedi.cabbagesdk.module.model;

import android.os.Bundle;

/**
 * 玩家成就: the role data the game reports, handed to the channel as a Bundle.
 */
public class CabbageSDKACHV {
    private final Bundle bundle = new Bundle();

    /** 角色状态，1为创建角色；2为登录角色；3为等级提升 */
    public void setEventType(String eventType) { bundle.putString("event_type", eventType); }
    public void setRegisterTime(String registerTime) { bundle.putString("register_time", registerTime); }
    public void setServerId(String serverId) { bundle.putString("server_id", serverId); }
    public void setServerName(String serverName) { bundle.putString("server_name", serverName); }
    public void setRoleName(String roleName) { bundle.putString("role_name", roleName); }
    public void setRoleId(String roleId) { bundle.putString("role_id", roleId); }
    public void setVip(String vip) { bundle.putString("vip", vip); }
    public void setRoleLevel(String roleLevel) { bundle.putString("role_level", roleLevel); }
    /**
     * Yuanbao is the only int key; the tests show the channel turning 50 into the role balance
     * string "50".
     */
    public void setYuanbao(int yuanbao) { bundle.putInt("yuanbao", yuanbao); }

    /**
     * Returns a copy, so the same report can be changed and reused after it was submitted.
     */
    public Bundle toBundle() {
        return new Bundle(bundle);
    }
}
