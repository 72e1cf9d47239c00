/*
 * Manages user groups, their user memberships and their permissions, storing them through
 * GroupMapper and PermissionService after registering itself in the GwRegistry. Most methods pass
 * straight to the mapper. The rename method chains them in a fixed order: it reads permissions and
 * users, unlinks the users, deletes the old group, inserts the new one, relinks the users and
 * reinserts the permissions. It reports whether each checked step changed the expected number of
 * rows.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.GroupMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Group;
import com.branotia.transfer.model.metadataservice.Permission;
import com.branotia.transfer.model.metadataservice.User;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class GroupService {

    @Autowired
    private GroupMapper groupMapper;

    @Autowired
    private PermissionService permissionService;

    @Autowired
    private GwRegistry gwRegistry;

    @PostConstruct
    public void init(){
        this.gwRegistry.registerService("gwm_groupService", this);
    }

    public int insert(Group group) {
        return this.groupMapper.insert(group);
    }

    /**
     * The one-argument form passes the group's own userGroup as the second mapper argument.
     */
    public int update(Group group) {
        return this.update(group, group.getUserGroup());
    }

    public int update(Group group, String userGroup) {
        return this.groupMapper.update(group, userGroup);
    }

    /**
     * userGroup is the current name and group carries the new one. A null userGroup returns false
     * without any call. An equal name does a plain update that succeeds only on exactly one row.
     */
    public boolean updateGroupPreservingUsersAndPermissions(Group group, String userGroup){
        boolean success = false;
        if(userGroup != null){
            if(!userGroup.equals(group.getUserGroup())){
                success = true;

                Group alreadyExistingGroup = null;
                if(userGroup != null){
                     alreadyExistingGroup = this.selectByUserGroup(new Group(userGroup));
                }

                //if a role with the same name already exists
                if(alreadyExistingGroup != null){

                    //get the list of permissions
                    Permission permission = new Permission();
                    permission.setFkGroup(userGroup);
                    // Permissions and users are read before anything is removed so they can be
                    // reattached to the renamed group.
                    List<Permission> permissionList = this.permissionService.selectByFkGroup(permission);

                    //get the list of users
                    List<User> users = this.getUsersList(alreadyExistingGroup);

                    //remove the users from the old group..
                    for (User user : users) {
                        // Each user must unlink exactly one row. The first other count stops the
                        // loop and sets success to false, which skips the delete, the insert and
                        // the relinking.
                        if(this.removeUserFromGroup(user, alreadyExistingGroup) != 1){
                            success = false;
                            break;
                        }
                    }

                    if(success){

                        //delete the group
                        //check that at least 1 record has been deleted (could be more if this group has been linked to other groups)
                        success &= (this.delete(alreadyExistingGroup) >= 1);

                        if(success){
                            //and insert the renamed group
                            if(this.insert(group) == 1){

                                //add all the previous users to the new group..
                                for (User user : users) {
                                    if(this.addUserToGroup(user, group) != 1){
                                        success = false;
                                        break;
                                    }
                                }

                                //add again all the permissions
                                for(Permission p : permissionList){
                                    p.setFkGroup(group.getUserGroup());
                                    this.permissionService.insert(p);
                                }
                            }else{
                                success = false;
                            }
                        }
                    }

                }else{
                    //no existing group found: plain update
                    if(this.update(group) != 1){
                        success = false;
                    }
                }
            }else{
                success = (this.update(group) == 1);
            }
        }

        return success;
    }

    public int delete(Group group) {
        return this.groupMapper.delete(group);
    }

    public int deleteAll() {
        return this.groupMapper.deleteAll();
    }

    public List<Group> selectAll() {
        return this.groupMapper.selectAll();
    }

    public Group selectByUserGroup(Group group) {
        return this.groupMapper.selectByUserGroup(group);
    }

    public List<User> getUsersList(Group group) {
        return this.groupMapper.getUsersList(group);
    }

    public int addUserToGroup(User user, Group group) {
        return this.groupMapper.addUserToGroup(user, group);
    }

    public int removeUserFromGroup(User user, Group group) {
        return this.groupMapper.removeUserFromGroup(user, group);
    }

}
