/*
 * Wraps the subject-material DAO of the shared database and keeps subject rows in step with their
 * material rows. Reads attach to each subject the materials whose subject_id matches and whose
 * parent_id equals the subject's row id. Writes of a subject walk its documents list: on insert
 * each material gets the new subject id, and on update each material is matched to a stored row by
 * document_id and subject_id.
 */
package com.quaradex.parent.roomDB.Materials;

import android.content.Context;

import com.quaradex.parent.roomDB.ICSKParentRoomDB;

import java.util.List;

public class MaterialRepository {

    private ICSKParentRoomDB database;

    public MaterialRepository(Context context) {
        this.database = ICSKParentRoomDB.getDatabase(context);
    }

    public void clearMaterialTable() {
        database.subjectMaterialDAO().deleteAllMaterial();
    }

    public void clearSubjectTable() {
        database.subjectMaterialDAO().deleteSubjectAll();
    }

    public void deleteMaterila(Material material) {
        database.subjectMaterialDAO().deleteMaterial(material);
    }

    public void deleteSubject(SubjectMaterial material) {
        database.subjectMaterialDAO().deleteSubject(material);
    }

    /**
     * Returns null when no subject matches. Otherwise it fills documents by querying with the
     * subject's own subject_id and row id before returning.
     */
    public SubjectMaterial getTask(String subject_id, String student_id, String class_id, String section_id, String acdm_year) {
        SubjectMaterial subjectMaterial = database.subjectMaterialDAO().getSubject(subject_id, student_id, class_id, section_id, acdm_year);
        if (subjectMaterial != null) {
            subjectMaterial.setDocuments(getAllMaterail(subjectMaterial.getSubject_id(), subjectMaterial.getId()));
        }
        return subjectMaterial;
    }

    public List<Material> getAllMaterail(String subject_id, long parent_id) {
        return database.subjectMaterialDAO().fetchMaterailAll(subject_id, parent_id);
    }

    public List<SubjectMaterial> getAllSubjects(String student_id, String class_id, String section_id, String acdm_year) {
        List<SubjectMaterial> subjectMaterials = database.subjectMaterialDAO().fetchAllSubject(student_id, class_id, section_id, acdm_year);
        // A null list is passed back as is. Otherwise every subject in it gets its materials
        // loaded, which costs one extra query per subject.
        if (subjectMaterials != null) {
            for (SubjectMaterial subjectMaterial : subjectMaterials) {
                subjectMaterial.setDocuments(getAllMaterail(subjectMaterial.getSubject_id(), subjectMaterial.getId()));
            }
        }
        return subjectMaterials;
    }

    public Material getMaterial(String document_id, String subject_id) {
        return database.subjectMaterialDAO().getMaterail(document_id, subject_id);
    }

    public Material getLastMaterial( String student_id, String class_id, String section_id, String acdm_year) {
        Material subjectMaterial = database.subjectMaterialDAO().getLastMateral( student_id, class_id, section_id, acdm_year);

        return subjectMaterial;
    }

    /**
     * The subject row must be inserted first because its generated id becomes each material's
     * parent_id. The documents list must be non-null, or the loop throws NullPointerException.
     */
    public void insertSubject(SubjectMaterial material) {
        long id = database.subjectMaterialDAO().insertSubject(material);

        for (Material nonMaterial : material.getDocuments()) {
            nonMaterial.setParent_id(id);
            insertMaterial(nonMaterial);
        }
    }

    public void insertMaterial(Material material) {
        database.subjectMaterialDAO().insertMaterial(material);
    }

    /**
     * Each document is looked up by document_id and subject_id. Example: if "d1" is stored with id
     * 7, it gets id 7 and is updated; if "d2" is absent, it gets parent_id equal to the subject's
     * id and is inserted. Only the id is copied from the stored row, so parent_id and every other
     * column come from the incoming object. The subject's id must be its stored row id, and
     * documents must be non-null.
     */
    public void updateSubject(SubjectMaterial material) {
        database.subjectMaterialDAO().updateSubject(material);
        for (Material nonMaterial : material.getDocuments()) {
            Material temp = getMaterial(nonMaterial.getDocument_id(), nonMaterial.getSubject_id());
            if (temp == null) {
                nonMaterial.setParent_id(material.getId());
                insertMaterial(nonMaterial);
            } else {
                nonMaterial.setId(temp.getId());
                updateMaterail(nonMaterial);
            }
        }

    }

    public void updateMaterail(Material material) {
        database.subjectMaterialDAO().updateMaterial(material);
    }

    /**
     * Changes only the view flag of the material row with this id.
     */
    public void setView(long id,boolean modify_view)
    {
        database.subjectMaterialDAO().setViewed(id,modify_view);
    }
}
